/*
 * Binds each ordered product to a review row and writes the user's input straight back into that
 * product bean. convert hides parts of the layout, then fills the goods info, the good, moderate
 * and bad icons with the comment box, and three rating bars. Three listener classes each hold the
 * row's bean: IconClick stores the chosen icon's tag as evaluate_star,
 * ScoreRatingBarChangeListener stores a rating into the field picked by its label's tag, and
 * CommentWatch stores the typed text. Binding writes a default of "5" into empty star and score
 * fields.
 */
package com.zaltano.echeshi.order.common.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<GoodsOrder.ProductBean> {

    public CommentAdapter(List<GoodsOrder.ProductBean> product) {
        super(R.layout.view_item_comment,product);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsOrder.ProductBean  productBean) {
        // Of these parts only the goods count stays visible; the option, price and divider parts
        // are hidden on every row.
        baseViewHolder.getView(R.id.layout_goods_option).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.tv_goods_count).setVisibility(View.VISIBLE);
        baseViewHolder.getView(R.id.layout_order_price).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.view_goods_item_line).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.layout_goods_option_title).setVisibility(View.GONE);
        baseViewHolder.getView(R.id.view_goods_option_title_line).setVisibility(View.GONE);

        initGoodsInfo(productBean, baseViewHolder);
        initCommentIcon(baseViewHolder, productBean);
        initScore(baseViewHolder, productBean);

    }

    private void initScore(BaseViewHolder baseViewHolder, GoodsOrder.ProductBean mGoodsOrder) {
        RatingBar mAttitude = (RatingBar) baseViewHolder.getView(R.id.rb_attitude_score);
        RatingBar  mService = (RatingBar) baseViewHolder.getView(R.id.rb_service_score);
        RatingBar mStore = (RatingBar) baseViewHolder.getView(R.id.rb_store_score);

        TextView mAttitudeLabel = (TextView) baseViewHolder.getView(R.id.tv_attitude_score);
        TextView   mServiceLabel = (TextView) baseViewHolder.getView(R.id.tv_service_score);
        TextView  mStoreLabel = (TextView) baseViewHolder.getView(R.id.tv_store_score);

        // Each label's tag chooses which bean field its ScoreRatingBarChangeListener writes.
        mAttitudeLabel.setTag("1");//店铺服务
        mServiceLabel.setTag("2");//服务水平
        mStoreLabel.setTag("3");//门店环境

        // Missing scores default to "5", so ratings stored earlier in this bean are kept when
        // the row is bound again.
        if (TextUtils.isEmpty(mGoodsOrder.getStore_attitude_star())) {
            mGoodsOrder.setStore_attitude_star("5");
        }
        if (TextUtils.isEmpty(mGoodsOrder.getScore_level_star())) {
            mGoodsOrder.setScore_level_star("5");
        }
        if (TextUtils.isEmpty(mGoodsOrder.getScore_environment_star())) {
            mGoodsOrder.setScore_environment_star("5");
        }


        // 这三个是设置和监听添加修改值
        mAttitude.setOnRatingBarChangeListener(new ScoreRatingBarChangeListener(mAttitudeLabel, mGoodsOrder));
        mService.setOnRatingBarChangeListener(new ScoreRatingBarChangeListener( mServiceLabel,mGoodsOrder));
        mStore.setOnRatingBarChangeListener(new ScoreRatingBarChangeListener(mStoreLabel,mGoodsOrder));
        // The listeners are attached before the ratings are set, so any change made here reaches
        // this row's label and bean, not another row's.
        mAttitude.setRating(Float.parseFloat(mGoodsOrder.getStore_attitude_star()));
        mService.setRating(Float.parseFloat(mGoodsOrder.getScore_level_star()));
        mStore.setRating(Float.parseFloat(mGoodsOrder.getScore_environment_star()));
    }

    private void initCommentIcon(BaseViewHolder baseViewHolder, GoodsOrder.ProductBean goodsOrder) {
        ImageView  goodIcon = (ImageView) baseViewHolder.getView(R.id.iv_good_comment);
        ImageView middleIcon = (ImageView) baseViewHolder.getView(R.id.iv_moderate_comment);
        ImageView   badIcon = (ImageView) baseViewHolder.getView(R.id.iv_bad_comment);
        // These tags are the evaluate_star values a click stores: "5" for good, "3" for moderate
        // and "1" for bad.
        goodIcon.setTag("5");
        middleIcon.setTag("3");
        badIcon.setTag("1");
        // A bean without a choice yet starts with the good icon preselected.
        if (TextUtils.isEmpty(goodsOrder.getEvaluate_star())) {
            goodsOrder.setEvaluate_star("5");
        }
        String star = goodsOrder.getEvaluate_star();
        // A stored star other than "5", "3" or "1" selects no icon here, while mSelectImage below
        // falls back to the good icon.
        goodIcon.setSelected(star.equals("5"));
        middleIcon.setSelected(star.equals("3"));
        badIcon.setSelected(star.equals("1"));
        // Each row's IconClick tracks its own selected icon.
        IconClick click = new IconClick(goodsOrder);
        // mSelectImage must start as the shown selection so that the first click can deselect it.
        click.mSelectImage = star.equals("3") ? middleIcon : star.equals("1") ? badIcon : goodIcon;


        goodIcon.setOnClickListener(click);
        middleIcon.setOnClickListener(click);
        badIcon.setOnClickListener(click);

        EditText comment = (EditText) baseViewHolder.getView(R.id.et_comment);
        // The watcher is kept in a tag so a recycled EditText can drop the previous row's watcher;
        // without this, typing would also overwrite the earlier bean's comment.
        Object oldWatch = comment.getTag(R.id.et_comment);
        if (oldWatch instanceof CommentWatch) {
            comment.removeTextChangedListener((CommentWatch) oldWatch);
        }
        CommentWatch watch = new CommentWatch(goodsOrder);
        comment.setTag(R.id.et_comment, watch);
        comment.addTextChangedListener(watch);

    }

    private void initGoodsInfo(GoodsOrder.ProductBean mGoodsOrder,BaseViewHolder baseViewHolder) {
        // An empty product amount hides the goods block, as it does for the blank bean the
        // fragment creates for order type "3".
        if (TextUtils.isEmpty(mGoodsOrder.getOrder_product_amount())) {
            baseViewHolder.getView(R.id.layout_order_goods).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.layout_order_goods).setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_goods_count,  mGoodsOrder.getOrder_product_amount());
            baseViewHolder.setText(R.id.tv_order_goods_name, mGoodsOrder.getProduct_name());
            // The unit price must be an integer string for Long.valueOf before DataUtils formats
            // it.
            baseViewHolder.setText(R.id.tv_order_goods_single_price,DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_product_unit_price())));

            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_order_goods_image);
    ImageUtils.loadImage(mContext, mGoodsOrder.getProduct_image(), imageView);
        }
    }

    public class IconClick implements View.OnClickListener{
        private GoodsOrder.ProductBean mGoodsOrder;
        private ImageView mSelectImage;

        public IconClick(GoodsOrder.ProductBean goodsOrder) {
            mGoodsOrder = goodsOrder;
        }
        @Override
        public void onClick(View v) {
            // Clearing the previous icon first keeps exactly one of the three selected, and the
            // clicked view's tag becomes evaluate_star.
            mSelectImage.setSelected(false);
            mSelectImage = (ImageView) v;
            mSelectImage.setSelected(true);
            mGoodsOrder.setEvaluate_star((String) v.getTag());
        }
    }

    class ScoreRatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
        private TextView mTextView;
        private GoodsOrder.ProductBean mGoodsOrder;

        public ScoreRatingBarChangeListener(TextView textView, GoodsOrder.ProductBean goodsOrder) {
            mTextView = textView;
            mGoodsOrder = goodsOrder;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // For a rating of 4.5 the label shows "4.5分" and the bean gets "4.5", because a float
            // is concatenated with its decimal point; a rating of 5 becomes "5.0".
            mTextView.setText(rating + "分");


            if (mTextView.getTag().equals("1")) {
                mGoodsOrder.setStore_attitude_star("" + rating);
            }
            if (mTextView.getTag().equals("2")) {
                mGoodsOrder.setScore_level_star("" + rating);
            }
            if (mTextView.getTag().equals("3")) {
                mGoodsOrder.setScore_environment_star("" + rating);
            }

        }
    }
    /**
     * Stores the whole current text after each edit, so clearing the box stores an empty string,
     * which fails the fragment's submit check.
     */
    class CommentWatch  implements TextWatcher {

        private GoodsOrder.ProductBean mGoodsOrder;

        public CommentWatch(GoodsOrder.ProductBean goodsOrder) {
            mGoodsOrder = goodsOrder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mGoodsOrder.setEvaluate_content(s.toString());
        }
    }
}
