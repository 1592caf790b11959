/*
 * Shows the progress of one order on two swipeable pages and keeps the pages in step with two
 * radio buttons. onCreate must set the layout and bind the views before touching them, then reads
 * the "orderId" extra, builds two ProgressFragment instances for it (one with "1", one with "2")
 * and hangs them on the ViewPager. mRbB maps to page 0 and mRbC to page 1; the button listeners
 * move the pager and the page listener re-checks the buttons.
 */
package com.zaltano.echeshi.profile.message;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.common.adapter.ViewPagerAdapter;
import com.zaltano.echeshi.profile.message.fragment.ProgressFragment;
import com.zaltano.echeshi.utils.StatusBarUtil;
import com.zaltano.echeshi.utils.ViewUtils;

import java.util.Arrays;

import me.yokeyword.fragmentation.SupportActivity;

public class ProcessActivity extends SupportActivity {
    @Bind(R.id.layout_toolbar)
    LinearLayout mLayoutToolbar;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rb_c)
    RadioButton mRbC;
    @Bind(R.id.rb_b)
    RadioButton mRbB;
    @Bind(R.id.view_rb)
    RadioGroup mViewRb;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);

        String orderId=getIntent().getStringExtra("orderId");
        // Only on API 19 does the toolbar get a top margin equal to the status bar height, which
        // pushes it below the bar.
        if (Build.VERSION.SDK_INT==19){
            // The params are copied from the current ones, so width and height stay as laid out
            // and only the margins change.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mLayoutToolbar.getLayoutParams());
            layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(this), 0, 0);
            mLayoutToolbar.setLayoutParams(layoutParams);
        }

        BaseFragment f1 = ProgressFragment.newInstance(orderId,"1");
        BaseFragment f2 = ProgressFragment.newInstance(orderId,"2");
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(f1,f2));
        mViewpager.setAdapter(viewPagerAdapter);

        // Acts only when mRbC becomes checked: it forces mRbC
        // on, mRbB off and shows page 1.
        mRbC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ignoring unchecks, here and in mRbB's listener, keeps the setChecked(false)
                // calls below and those in the page listener from moving the pager again.
                if (!b) return;
                mRbB.setChecked(false);
                mRbC.setChecked(true);
                mViewpager.setCurrentItem(1);
            }
        });
        mRbB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) return;
                mRbC.setChecked(false);
                mRbB.setChecked(true);
                mViewpager.setCurrentItem(0);
            }
        });
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Selecting a page re-checks its button, which fires that button's listener and
                // calls setCurrentItem for the page already shown, so the cycle stops there; any
                // position other than 0 maps to mRbC.
                if (position==0){
                    mRbC.setChecked(false);
                    mRbB.setChecked(true);
                }else {
                    mRbB.setChecked(false);
                    mRbC.setChecked(true);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
