// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by a registry): a row type of a multi-type list.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
