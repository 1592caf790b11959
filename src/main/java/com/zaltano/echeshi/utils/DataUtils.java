/*
 * Static helpers that turn raw values into text or checks. Timestamps are in seconds, amounts are
 * in hundredths shown with ¥, and durations are in milliseconds shown with Chinese unit words. The
 * helpers also check phone numbers, pick label styles, build thumbnail URLs and encode images as
 * Base64. formatDate chains TimeStamp2date into formatData, and the rest stand alone.
 */
package com.zaltano.echeshi.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Pair;

import com.blankj.utilcode.utils.EncodeUtils;
import com.zaltano.echeshi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUtils {


    public static final String DATE_TYPE_DEFAULT = "yyyy.MM.dd";

    public static final String DATE_TYPE_HAS_HOUR = "yyyy.MM.dd HH:mm:ss";

    /**
     * 获取当前时间的时间戳
     *
     * @return
     */
    public static long date2TimeStamp() {
        // The result is in seconds, not milliseconds: the millisecond time is divided by 1000 and
        // truncated.
        long timeStamp = new Date().getTime() / 1000;
        return timeStamp;
    }

    /**
     * //假如需要把时间戳转为标准时间
     *
     * @param timeStamp
     * @return
     */
    public static Date TimeStamp2date(long timeStamp) {
        // The input is in seconds and is multiplied by 1000. For example, 1500000000 becomes
        // 1500000000000 ms, so passing milliseconds would give a date far in the future.
        Date date = new Date(timeStamp * 1000);
        return date;
    }


    //url解码
    public static String urlDeCode(String s) {

        String returnString = null;

        try {
            // UTF-8 is a standard charset every Java platform supports, so the null result is
            // unreachable in practice. Note that '+' decodes to a space.
            returnString = URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return returnString;
    }

    /**
     * 判断手机号是否有效
     *
     * @param phoneNumber
     * @return boolean
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {


        // Accepts 11 digits starting with 13, 14, 15, 17 or 18, with an optional hyphen after the
        // first three and the last three allowed as ***. Both "138-12345678" and "13812345***"
        // match. The pattern is compiled anew on every call.
        Pattern idNumPattern = Pattern.compile(
                "^(?:13\\d|15\\d|18\\d|17\\d|14\\d)-?\\d{5}(\\d{3}|\\*{3})$");

        Matcher idNumMatcher = idNumPattern.matcher(phoneNumber);

        return idNumMatcher.matches();
    }

    /**
     * 获取商品标签背景和字体颜色
     *
     * @param position
     * @return resId  number
     */
    public static Pair<Integer, Integer> getRandomLabelColor(int position) {

        Pair[] pairs = {Pair.create(R.drawable.text_style_goods_labe4, Color.parseColor("#f09030")), Pair.create(R.drawable.text_style_goods_label2, Color.parseColor("#56abe4")),
                Pair.create(R.drawable.text_style_goods_label3, Color.parseColor("#9d55b8")),
                Pair.create(R.drawable.text_style_goods_label, Color.parseColor("#11cd6e"))
        };

        // position indexes the array directly, so only 0 to 3 are valid. first is a drawable id
        // and second is a parsed color int.
        return pairs[position];

    }

    /**
     * 压缩图片，base64编码
     *
     * @param imagePath 图片路径
     * @param width     图片宽度
     * @param height    图片高度
     * @return 字符串 string
     */
    public static String image2Base64String(String imagePath, int width, int height) {

        Bitmap src = com.blankj.utilcode.utils.ImageUtils.getBitmap(imagePath);

        // The image is scaled to the given width and height, then encoded as PNG bytes before
        // Base64.
        Bitmap compressBitmap = com.blankj.utilcode.utils.ImageUtils.compressByScale(src, width, height);


        //压缩图片，再转码

        byte[] bytes = com.blankj.utilcode.utils.ImageUtils.bitmap2Bytes(compressBitmap, Bitmap.CompressFormat.PNG);

        return EncodeUtils.base64Encode2String(bytes);
    }

    /**
     * 货币格式化
     *
     * @param money
     * @return
     */
    public static String moneyText(double money) {

        // The amount is in hundredths, so 12345 gives "¥123.45". Locale.US keeps the decimal point
        // a '.' whatever the device locale.
        return String.format(Locale.US, "¥%.2f", money / 100);
    }


    /**
     * 货币格式化 将价格字符串 ->
     *
     * @param money
     * @return
     */
    public static String money2Text(String money) {

        double price = Double.parseDouble(money);
        return String.format(Locale.US, "¥%.2f", price / 100);

    }

    /**
     * 货币格式化 将价格字符串 不带¥符号
     *
     * @param money
     * @return
     */
    public static String money2TextWithOutYuan(String money) {

        double price = Double.parseDouble(money);
        return String.format(Locale.US, "%.2f", price / 100);

    }

    /**
     * 格式化日期
     *
     * @param date   时间
     * @param format 外观[例:yyyy.MM.dd HH:mm:ss]
     * @return
     */
    public static String formatData(Date date, String format) {

        // Formatting uses the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);


    }

    /**
     * 格式化日期 @date 可能是时间戳
     *
     * @param date
     * @param format
     * @return
     */
    public static String formatDate(String date, String format) {

        // date must hold a count of seconds as digits. For example, "0" with DATE_TYPE_DEFAULT
        // gives "1970.01.01" in a UTC zone.
        Long time = Long.parseLong(date);

        Date timeStamp2date = TimeStamp2date(time);

        return formatData(timeStamp2date, format);
    }

    /**
     * 格式化时间
     *
     * @param ms
     * @return
     */
    public static String formatTime(Long ms) {

        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Each unit takes what the larger units leave, so 90061001 ms gives 1天1小时1分1秒1毫秒. Units
        // equal to zero are left out, and 0 ms returns an empty string.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        if (milliSecond > 0) {
            sb.append(milliSecond + "毫秒");
        }
        return sb.toString();
    }

    /**
     * 根据原图地址获取一个对应的图片展示地址
     *
     * @param orgal
     * @return
     */
    public static String getListImageUrl(String orgal) {

        // Inserts -150x150 before the last extension, so "a/b.jpg" becomes "a/b-150x150.jpg".
        // split returns an empty array only when the text is made up of dots alone, and then the
        // input is returned unchanged.
        String[] urls = orgal.split("\\.");

        if (urls.length == 0) return orgal;

        String suffix = urls[urls.length - 1]; // 文件后缀

        String imageUrl = orgal.substring(0, (orgal.length() - (suffix.length() + 1)));

        imageUrl += "-150x150." + suffix;

        return imageUrl;

    }


}
