/*
 * Sets up a toolbar screen titled 导航 and tells the user whether route data came with the intent.
 * The node is read from the extras as a Serializable and held in a field, and the status text is
 * chosen by whether that field is null.
 */
package com.zaltano.echeshi.store.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.store.fragment.StoreMapPointFragment;

/**
 * 导航引导页：由 StoreMapPointFragment 在算路成功后打开，extra ROUTE_PLAN_NODE 为路线节点。
 * 返回即关闭。
 */
public class BNDemoGuideActivity extends AppCompatActivity {

    private BNRoutePlanNode mBNRoutePlanNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bn_guide);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is turned off because the layout's tv_title shows the title
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("导航");

        if (getIntent().getExtras() != null) {
            mBNRoutePlanNode = (BNRoutePlanNode) getIntent().getExtras()
                    .getSerializable(StoreMapPointFragment.ROUTE_PLAN_NODE);
        }
        TextView routeTarget = (TextView) findViewById(R.id.tv_route_target);
        // The node stays null both when there are no extras and when the key is missing, and
        // either case shows 未获取到路线.
        routeTarget.setText(mBNRoutePlanNode != null ? "路线已规划，请按路线行驶" : "未获取到路线");
    }
}
