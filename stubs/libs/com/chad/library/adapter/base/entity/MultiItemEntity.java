/*
 * Stand-in replacement for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity, written from the
 * app's callers: an item that names its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
