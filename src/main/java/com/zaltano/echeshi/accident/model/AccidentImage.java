/*
 * Builds photo slots for an accident car in sets of four, five or seven, each with a placeholder
 * drawable, a title, the owning car and an evidence id. Each set reads a title array and a
 * drawable array by the same index, and the five- and four-slot sets are the last entries of the
 * seven-slot set. The id comes from matching the title against the evidence list in EcsApp.sEnum.
 * These factories never set imagePath.
 */
package com.zaltano.echeshi.accident.model;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.common.model.Enum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccidentImage implements Serializable{

    /**
     * Titles for the seven-slot set, paired by index with sevenImageResource; the two arrays must
     * keep the same order and length.
     */
    private static String[] savenImageTtile = {"侧前方（距车5米外拍照)","侧后方（距车5米外拍照)","碰撞部位（请近距离拍照)"
            ,"本方车辆全景（距车5米外拍照)","车辆识别代码","驾驶证与行驶证","保险标志"};

    /**
     * The last five seven-slot titles, paired by index with fiveImageResource.
     */
    private static String[] fiveiveImageTtile = {"碰撞部位（请近距离拍照)","本方车辆全景（距车5米外拍照)","车辆识别代码","驾驶证与行驶证","保险标志"};

    private static String[] fourImageTitle = {"本方车辆全景（距车5米外拍照)","车辆识别代码","驾驶证与行驶证","保险标志"};

    private static int[] sevenImageResource = {R.drawable.ic_accident_placeholder_1,R.drawable.ic_accident_placeholder_2
            ,R.drawable.ic_accident_placeholder_3,R.drawable.ic_accident_placeholder_4,R.drawable.ic_accident_placeholder_6,
            R.drawable.ic_accident_placeholder_7,R.drawable.ic_accident_placeholder_8};

    private static int[] fiveImageResource = {R.drawable.ic_accident_placeholder_3
            ,R.drawable.ic_accident_placeholder_4,R.drawable.ic_accident_placeholder_6,
            R.drawable.ic_accident_placeholder_7,R.drawable.ic_accident_placeholder_8};

    private static int[] fourImageResource = {R.drawable.ic_accident_placeholder_4,R.drawable.ic_accident_placeholder_6,
            R.drawable.ic_accident_placeholder_7,R.drawable.ic_accident_placeholder_8};

    public String imageId;

    public int placeHolerImage;

    /**
     * Never set by the factories here, so it stays null until other code fills it.
     */
    public String imagePath;

    public String imageTitle;

    /**
     * Back reference to the owning car; the car also lists this slot, so the two objects refer to
     * each other and are serialized together.
     */
    public AccidentCar mAccidentCar;

    /**
     * The loop bound 4 must match the length of both four-slot arrays, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static List<AccidentImage> getFourImageSet(AccidentCar mAccidentCar){
        List<AccidentImage> resultArr = new ArrayList<>();
        for(int i = 0; i < 4; i ++){
            AccidentImage mImage = new AccidentImage();
            mImage.placeHolerImage = fourImageResource[i];
            mImage.imageTitle = fourImageTitle[i];
            mImage.mAccidentCar = mAccidentCar;
            mImage.imageId = findImageId(mImage.imageTitle);
            resultArr.add(mImage);
        }
        return resultArr;
    }

    /**
     * Returns the guid, as a string, of the first evidence entry whose description appears
     * anywhere inside the title, or "" when none does. This is a substring test, so list order
     * decides between descriptions that overlap.
     */
    private static String findImageId(String title){
        String reslutId = "";
        for (Enum.EvidenceListBean list : EcsApp.sEnum.getEvidence_list()){
            if (title.indexOf(list.getDescription()) != -1){
                reslutId = list.getGuid()+"";
                return reslutId;
            }
        }
        return reslutId;
    }

    public static List<AccidentImage> getFiveImageSet(AccidentCar mAccidentCar){
        List<AccidentImage> resultArr = new ArrayList<>();
        for(int i = 0; i < 5; i ++){
            AccidentImage mImage = new AccidentImage();
            mImage.placeHolerImage = fiveImageResource[i];
            mImage.imageTitle = fiveiveImageTtile[i];
            mImage.mAccidentCar = mAccidentCar;
            mImage.imageId = findImageId(mImage.imageTitle);
            resultArr.add(mImage);
        }
        return resultArr;
    }

    /**
     * Same steps as getFourImageSet over the seven-entry arrays; the loop bound 7 must match both
     * arrays.
     */
    public static List<AccidentImage> getSevenImageSet(AccidentCar mAccidentCar){
        List<AccidentImage> resultArr = new ArrayList<>();
        for(int i = 0; i < 7; i ++){
            AccidentImage mImage = new AccidentImage();
            mImage.placeHolerImage = sevenImageResource[i];
            mImage.mAccidentCar = mAccidentCar;
            mImage.imageTitle = savenImageTtile[i];
            mImage.imageId = findImageId(mImage.imageTitle);
            resultArr.add(mImage);
        }
        return resultArr;
    }
}
