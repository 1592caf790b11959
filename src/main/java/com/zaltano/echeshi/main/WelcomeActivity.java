/*
 * Splash screen that shows a stored welcome image or a default drawable, then counts down five
 * seconds in the skip label. When the count ends it opens MainActivity and finishes, and tapping
 * the label jumps there at once. The countdown is a Runnable that reposts itself on the image view
 * every second. onDestroy and onBackPressed remove it so it does not fire after the screen is
 * gone. During creation it also asks HomePresenterImpl for a location.
 */
package com.zaltano.echeshi.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.main.model.VersonResult;
import com.zaltano.echeshi.main.presenter.HomeContract;
import com.zaltano.echeshi.main.presenter.HomePresenterImpl;
import com.zaltano.echeshi.store.model.City;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements HomeContract.HomeView {


    @Bind(R.id.iv_welcome)
    ImageView mIvWelcome;
    @Bind(R.id.flash_jump)
    TextView mFlashJump;
    /**
     * Seconds left before automatic navigation. The first tick, one second after onCreate, drops
     * it to 4, and the fifth tick, at about five seconds, reaches 0 and navigates.
     */
    private int delay = 5;
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            delay -= 1;
            if (delay == 0) {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                intent.setFlags(101);
                startActivity(intent);
                finish();
            } else {
                mFlashJump.setText("点击跳过 " + delay);
                // Reposting keeps the chain going until delay reaches 0 or the callback is
                // removed.
                mIvWelcome.postDelayed(delayRunnable, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        //1.设置启动广告
        try {
            // Reads a bitmap from the app's private file storage. A missing file jumps to the
            // FileNotFoundException handler, and a file that fails to decode gives a null bitmap;
            // both paths fall back to the default drawable.
            FileInputStream fis = openFileInput("welcome_page");
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                mIvWelcome.setImageBitmap(bitmap);
            } else {
                mIvWelcome.setBackgroundResource(R.drawable.ic_default_welcome);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mIvWelcome.setBackgroundResource(R.drawable.ic_default_welcome);
        }
        // Starts the countdown. The label keeps its layout text until the first tick rewrites it.
        mIvWelcome.postDelayed(delayRunnable, 1000);
        mFlashJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending tick first so the countdown cannot start MainActivity a
                // second time after this click already has.
                mIvWelcome.removeCallbacks(delayRunnable);
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                intent.setFlags(101);
                startActivity(intent);
                finish();

            }
        });
        //2.获取定位
        HomePresenterImpl presenter = new HomePresenterImpl(this);
        // The presenter gets this activity as its view, so results come back through the HomeView
        // methods below.
        presenter.requestLocation(this);
    }


    @Override
    protected void onDestroy() {
        // Stops a pending tick from launching MainActivity after the activity is destroyed.
        mIvWelcome.removeCallbacks(delayRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mIvWelcome.removeCallbacks(delayRunnable);
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void showWaitDialog(String message) {

    }

    @Override
    public void hideWaitDialog() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showCallPhoneDialog(String phone) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void requestHomeSuccess(HomeResult result) {

    }

    @Override
    public void requestHomeFail() {

    }

    @Override
    public void requsetHasNewVersion(VersonResult versonResult) {

    }

    @Override
    public void requestConnRongServerSuccess() {

    }

    @Override
    public void requestWelcomeImageSuccess(Bitmap bitmap) {

    }

    @Override
    public void requestCreateSimpleAccidentSuccess() {

    }

    @Override
    public void requestCreateSimpleAccidentFail() {

    }

    @Override
    public void requestCityInfoSuccess(List<City> cities) {

    }

    @Override
    public void requestCityInfoFail() {

    }
}
