/*
 * A base fragment for zone pages, where setBackColor is an empty hook that subclasses may
 * override.
 */
package com.brivivan.tr.main.page_home.zone_com;

import com.brivivan.tr.base.xxbase.BaseXFragment;

public abstract class ZoneBaseFragment extends BaseXFragment {

    public void setBackColor(int color){}

}
