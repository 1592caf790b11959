/*
 * Binds each Address to one row of view_item_address in a BaseQuickAdapter list. convert fills in
 * the name, the phone and a joined address text. It wires the delete, edit and set-default areas
 * to item-child click handling and sets the default checkbox from the address flag.
 */
package com.zaltano.echeshi.profile.address.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.address.model.Address;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address> {

    public AddressAdapter(List<Address> data) {
        super(R.layout.view_item_address,data);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Address address) {
        baseViewHolder.setText(R.id.tv_name,address.getAddress_link_man());
        baseViewHolder.setText(R.id.tv_tel,address.getAddress_link_mobile());
        // City, area and description are joined with no separator. A null part becomes the text
        // "null" in the row.
        baseViewHolder.setText(R.id.tv_address,address.getAddress_city()+address.getAddress_area()+address.getAddress_desc());
        // A new listener is created for each of the three areas every time a row is bound.
        baseViewHolder.setOnClickListener(R.id.layout_del,new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.layout_edit,new OnItemChildClickListener());
        baseViewHolder.setOnClickListener(R.id.layout_set_default,new OnItemChildClickListener());

        // equals is called on the flag itself, so the flag must be non-null. "2" unchecks the box,
        // and any other value checks it.
        if(address.getDefault_address_flag().equals("2")){
            baseViewHolder.setChecked(R.id.cb_set_default,false);
        }else {
            baseViewHolder.setChecked(R.id.cb_set_default,true);
        }
    }
}
