/*
 * Wires MainFragment's tab bar after the base binder runs. It looks up the content container and
 * the tab row, and for each of four tabs it looks up an icon, a label and a clickable layout. Each
 * of the four layouts gets a click listener that hands the clicked view to the fragment's single
 * onClick, which picks the tab from the view id. unbind nulls every field that bind set, so the
 * fragment keeps no views after its view is torn down.
 */
package com.zaltano.echeshi.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class MainFragment$$ViewBinder<T extends MainFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when an id is missing, and castView throws when the view does not
    // match the field's declared type. So fragment_main must provide every id below with a
    // matching widget type.
    view = finder.findRequiredView(source, R.id.tab_content_container, "field 'mTabContentContainer'");
    target.mTabContentContainer = finder.castView(view, R.id.tab_content_container, "field 'mTabContentContainer'");
    view = finder.findRequiredView(source, R.id.iv_tab_home, "field 'mIvTabHome'");
    target.mIvTabHome = finder.castView(view, R.id.iv_tab_home, "field 'mIvTabHome'");
    view = finder.findRequiredView(source, R.id.tv_tab_home, "field 'mTvTabHome'");
    target.mTvTabHome = finder.castView(view, R.id.tv_tab_home, "field 'mTvTabHome'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both places that use it.
    view = finder.findRequiredView(source, R.id.layout_tab_home, "field 'mLayoutTabHome' and method 'onClick'");
    target.mLayoutTabHome = finder.castView(view, R.id.layout_tab_home, "field 'mLayoutTabHome'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_store_list, "field 'mIvTabStoreList'");
    target.mIvTabStoreList = finder.castView(view, R.id.iv_tab_store_list, "field 'mIvTabStoreList'");
    view = finder.findRequiredView(source, R.id.tv_tab_store_list, "field 'mTvTabStoreList'");
    target.mTvTabStoreList = finder.castView(view, R.id.tv_tab_store_list, "field 'mTvTabStoreList'");
    view = finder.findRequiredView(source, R.id.layout_tab_store_list, "field 'mLayoutTabStoreList' and method 'onClick'");
    target.mLayoutTabStoreList = finder.castView(view, R.id.layout_tab_store_list, "field 'mLayoutTabStoreList'");
    // Same forwarding as the home tab. All four tab layouts end in the same onClick and are told
    // apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_profile, "field 'mIvTabProfile'");
    target.mIvTabProfile = finder.castView(view, R.id.iv_tab_profile, "field 'mIvTabProfile'");
    view = finder.findRequiredView(source, R.id.tv_tab_profile, "field 'mTvTabProfile'");
    target.mTvTabProfile = finder.castView(view, R.id.tv_tab_profile, "field 'mTvTabProfile'");
    view = finder.findRequiredView(source, R.id.layout_tab_profile, "field 'mLayoutTabProfile' and method 'onClick'");
    target.mLayoutTabProfile = finder.castView(view, R.id.layout_tab_profile, "field 'mLayoutTabProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The tab row is only stored; it gets no listener because clicks are taken on the individual
    // tab layouts.
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'mRgTab'");
    target.mRgTab = finder.castView(view, R.id.rg_tab, "field 'mRgTab'");
    view = finder.findRequiredView(source, R.id.iv_tab_discover, "field 'mIvTabDiscover'");
    target.mIvTabDiscover = finder.castView(view, R.id.iv_tab_discover, "field 'mIvTabDiscover'");
    view = finder.findRequiredView(source, R.id.tv_tab_discover, "field 'mTvTabDiscover'");
    target.mTvTabDiscover = finder.castView(view, R.id.tv_tab_discover, "field 'mTvTabDiscover'");
    view = finder.findRequiredView(source, R.id.layout_tab_discover, "field 'mLayoutTabDiscover' and method 'onClick'");
    target.mLayoutTabDiscover = finder.castView(view, R.id.layout_tab_discover, "field 'mLayoutTabDiscover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabContentContainer = null;
    target.mIvTabHome = null;
    target.mTvTabHome = null;
    target.mLayoutTabHome = null;
    target.mIvTabStoreList = null;
    target.mTvTabStoreList = null;
    target.mLayoutTabStoreList = null;
    target.mIvTabProfile = null;
    target.mTvTabProfile = null;
    target.mLayoutTabProfile = null;
    target.mRgTab = null;
    target.mIvTabDiscover = null;
    target.mTvTabDiscover = null;
    target.mLayoutTabDiscover = null;
  }
}
