/*
 * Binds each StoreServer to a view_item_store_server row through BaseQuickAdapter. Each row shows
 * the nick name and attaches the adapter's item-child click listener to the call and online
 * buttons.
 */
package com.zaltano.echeshi.store.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.store.model.StoreServer;

import java.util.List;

/**
 * 功能：服务顾问Adapter
 */

public class ServerAdapter extends BaseQuickAdapter<StoreServer> {

    public ServerAdapter(List<StoreServer> list) {
        super(R.layout.view_item_store_server, list);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, StoreServer storeServer) {
        baseViewHolder.setText(R.id.tv_nick_name, storeServer.getNick_name());
        baseViewHolder.setOnClickListener(R.id.tv_call_phone, new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.tv_online, new OnItemChildClickListener());

    }
}
