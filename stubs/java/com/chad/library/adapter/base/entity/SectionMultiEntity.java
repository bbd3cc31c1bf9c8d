// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a list item that is either a section header or holds a typed entity.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionMultiEntity<T> implements Serializable, MultiItemEntity {
    public boolean isHeader;
    public T t;

    /**
     * Unlike the library, there is no header field and no (isHeader, header) constructor, so
     * isHeader turns true only when the field is set directly.
     */
    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
