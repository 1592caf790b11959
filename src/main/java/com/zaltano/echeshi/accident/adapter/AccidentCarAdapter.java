/*
 * Sectioned list of accident cars. Each car is one section: the header shows the car's title and
 * icon, the items are its photo slots, and the footer holds a phone field that writes typed text
 * back into that car. When type is 3, one extra section follows the cars, with an add-car header,
 * an empty footer and no items. The caller supplies the click listeners, which find their target
 * through view tags: the AccidentImage for a photo slot, or the section index for add and remove.
 * The adapter changes the AccidentCar objects in the list it was given.
 */
package com.zaltano.echeshi.accident.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.accident.model.AccidentImage;

import java.io.File;
import java.util.List;

public class AccidentCarAdapter extends SectionedRecyclerViewAdapter {

    /**
     * These header and footer view types are checked by the isSection*ViewType overrides before
     * deferring to the base class.
     */
    private static int TYPE_HEADER_NORMAL = 101;
    private static int TYPE_HEADER_ADD_CAR = 102;
    private static int TYPE_FOOTER_NORMAL = 104;
    private static int TYPE_FOOTER_EMPTY = 106;

    private View.OnClickListener mChooseImageClick;
    private View.OnClickListener mAddCarClick;
    private View.OnClickListener mRemoveCarClick;

    private List<AccidentCar> mAccidentCars;
    private Context mContext;
    /**
     * When this is 3, the trailing add-car section appears and cars after the third can be
     * removed.
     */
    private int type;

    public AccidentCarAdapter(List<AccidentCar> accidentCars, Context context,int type) {
        mAccidentCars = accidentCars;
        mContext = context;
        this.type=type;
    }

    public void setChooseImageClick(View.OnClickListener chooseImageClick) {
        mChooseImageClick = chooseImageClick;
    }

    public void setAddCarClick(View.OnClickListener addCarClick) {
        mAddCarClick = addCarClick;
    }

    public void setRemoveCarClick(View.OnClickListener removeCarClick) {
        mRemoveCarClick = removeCarClick;
    }

    @Override
    protected int getSectionCount() {
        // For example, with two cars and type 3 there are three sections, and section 2 is the
        // add-car section.
        return (type==3)?mAccidentCars.size()+1:mAccidentCars.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The add-car section's index equals the car count and has no image list, so it reports 0
        // items.
        if (section<mAccidentCars.size()) {
            return mAccidentCars.get(section).mAccidentImageList.size();
        }
        return 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section has a footer, including the add-car section, which gets the empty footer
        // type.
        return true;
    }

    @Override
    protected int getSectionHeaderViewType(int section) {
        // Only the section at index mAccidentCars.size() gets the add-car header.
        return section<mAccidentCars.size()?TYPE_HEADER_NORMAL:TYPE_HEADER_ADD_CAR;
    }

    @Override
    protected int getSectionFooterViewType(int section) {
        return section<mAccidentCars.size()?TYPE_FOOTER_NORMAL:TYPE_FOOTER_EMPTY;
    }

    @Override
    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_HEADER_ADD_CAR || viewType == TYPE_HEADER_NORMAL ? true : super
                .isSectionHeaderViewType(viewType);
    }

    @Override
    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_FOOTER_NORMAL || viewType == TYPE_FOOTER_EMPTY ? true : super
                .isSectionFooterViewType(viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_HEADER_ADD_CAR) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_footer_accident_add_car, parent, false);
            holder = new HeaderAddHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_header_accident_car, parent, false);
            holder = new HeaderHolder(view);
        }

        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_FOOTER_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_accident_car_empty, parent, false);
            holder = new FooterEmptyHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_footer_accident_car, parent, false);
            holder = new FooterHolder(view,new TextEdit());
        }

        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_accident_car, parent, false);
        return new ItemHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        if (holder instanceof HeaderHolder) {

            HeaderHolder headerHolder = (HeaderHolder) holder;

            AccidentCar car = mAccidentCars.get(section);
            headerHolder.mTextView.setText(car.title+"车事故照片");
            headerHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), car.carIcon));

            // The remove control is enabled only when type is 3 and the section index is above 2,
            // meaning the fourth car onward. Otherwise the tag and listener are cleared, because a
            // recycled holder could still carry them from an earlier section.
            if(type==3&&section>2){
                headerHolder.mLayoutRemoveCar.setTag(section);
                headerHolder.mLayoutRemoveCar.setOnClickListener(mRemoveCarClick);
            }else{
                headerHolder.mLayoutRemoveCar.setTag(null);
                headerHolder.mLayoutRemoveCar.setOnClickListener(null);
            }

        } else {
            HeaderAddHolder headerAddHolder = (HeaderAddHolder) holder;

            // The tag is the section index at bind time, which equals the current car count.
            headerAddHolder.mLayoutAddCar.setTag(section);
            headerAddHolder.mLayoutAddCar.setOnClickListener(mAddCarClick);
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;

            // The position must be updated before setText, because setText fires the watcher. If
            // the order were reversed, the text would be written into whichever car this recycled
            // footer showed last.
            footerHolder.mTextEdit.updatePosition(section);

            AccidentCar car = mAccidentCars.get(section);
            // This setText triggers onTextChanged, which writes the same value back into the car.
            // An empty tel is ignored by the watcher.
            footerHolder.mEditText.setText(car.tel);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        if (section<mAccidentCars.size()) {
            ItemHolder itemHolder = (ItemHolder) holder;

            AccidentImage image = mAccidentCars.get(section).mAccidentImageList.get(position);
            itemHolder.mTextView.setText(image.imageTitle);
            // The slot's placeholder resource is shown first and is replaced by the Glide load
            // below when a photo path exists.
            itemHolder.mImageView.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), image.placeHolerImage));
            itemHolder.mLayoutChooseImage.setOnClickListener(mChooseImageClick);
            // The AccidentImage is stored as the tag so the shared choose-image listener knows
            // which slot was tapped.
            itemHolder.mLayoutChooseImage.setTag(image);

            if (!TextUtils.isEmpty(image.imagePath)) {
                // imagePath is a local file path, so it is loaded through a File object.
                Glide.with(mContext).load(new File(image.imagePath)).centerCrop().placeholder(R.drawable.ic_image_default).into(itemHolder.mImageView);
            }
        }
    }

    /**
     * Holds the title, icon and remove-car control of a car section header.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        ImageView mImageView;
        ViewGroup mLayoutRemoveCar;

        public HeaderHolder(View itemView) {
            super(itemView);

            mTextView = (TextView) itemView.findViewById(R.id.tv_car_title);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_car_image);
            mLayoutRemoveCar=(ViewGroup) itemView.findViewById(R.id.layout_remove_car);
        }
    }

    /**
     * Holds the clickable area of the add-car header.
     */
    class HeaderAddHolder extends RecyclerView.ViewHolder {

       ViewGroup mLayoutAddCar;

        public HeaderAddHolder(View itemView) {
            super(itemView);
            mLayoutAddCar=(ViewGroup) itemView.findViewById(R.id.layout_add_car);
        }
    }

    class FooterEmptyHolder extends RecyclerView.ViewHolder {
        public FooterEmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each footer holder owns its own TextEdit, attached once at creation and re-pointed to a
     * section on every bind.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        EditText mEditText;

        TextEdit mTextEdit;

        public FooterHolder(View itemView,TextEdit textEdit) {
            super(itemView);
            mTextEdit=textEdit;
            mEditText = (EditText) itemView.findViewById(R.id.et_car_master_phone);
            mEditText.addTextChangedListener(mTextEdit);
        }
    }

    /**
     * Holds the title, image and clickable area of one photo slot.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        TextView mTextView;
        ImageView mImageView;
        ViewGroup mLayoutChooseImage;

        public ItemHolder(View itemView) {
            super(itemView);

            mTextView = (TextView) itemView.findViewById(R.id.tv_car_title);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_car_image);
            mLayoutChooseImage = (ViewGroup) itemView.findViewById(R.id.layout_choose_image);
        }
    }

    /**
     * Copies phone-field edits into the AccidentCar at the section index last passed to
     * updatePosition.
     */
    private class TextEdit implements TextWatcher{

        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // An empty field leaves car.tel unchanged, so the car keeps its last non-empty number
            // when the field is cleared.
            if (!TextUtils.isEmpty(charSequence.toString())) {
                AccidentCar car = mAccidentCars.get(position);
                car.tel=charSequence.toString();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
