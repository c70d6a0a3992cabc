package com.garravio.mallcoo.shop.v3.filter;

/**
 * Receives the entry picked in a filter popup.
 */
public interface OnPopItemClickListener<T> {
  void onItemClick(T t);
}
