/*
 * Splits the shop-list header entries into pages of at most eight and creates one header fragment
 * per page, which the pager serves by position. Every fragment is created in the constructor, so
 * the page count stays fixed for the adapter's lifetime.
 */
package com.garravio.mallcoo.shop.v3.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garravio.mallcoo.entity.ShopListConfigDataApiEntity;
import com.garravio.mallcoo.shop.v3.ShopListHeaderFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
  private static final int MAX_COUNT = 8;
  private List<ShopListHeaderFragment> fragments = new ArrayList<>();

  public ViewPagerAdapter(FragmentManager fm, List<ShopListConfigDataApiEntity.Tl> tl) {
    super(fm);
    List<List<ShopListConfigDataApiEntity.Tl>> daList = createList(tl, MAX_COUNT);
    for (List<ShopListConfigDataApiEntity.Tl> list : daList) {
      fragments.add(ShopListHeaderFragment.newInstance(list));
    }
  }

  /**
   * Cuts targe into consecutive sublists of size entries, and only the last one can be shorter.
   * For example, 19 entries with size 8 give pages of 8, 8 and 3. An empty list gives no pages,
   * and a size of 0 throws ArithmeticException from the modulo.
   */
  public static List<List<ShopListConfigDataApiEntity.Tl>> createList(List<ShopListConfigDataApiEntity.Tl> targe, int size) {
    List<List<ShopListConfigDataApiEntity.Tl>> listArr = new ArrayList<>();
    //获取被拆分的数组个数
    int arrSize = targe.size() % size == 0 ? targe.size() / size : targe.size() / size + 1;
    for (int i = 0; i < arrSize; i++) {
      List<ShopListConfigDataApiEntity.Tl> sub = new ArrayList<>();
      //把指定索引数据放入到list中
      for (int j = i * size; j <= size * (i + 1) - 1; j++) {
        // The inner loop always walks a full page of indices, so this check drops the indices past
        // the end on the final page.
        if (j <= targe.size() - 1) {
          sub.add(targe.get(j));
        }
      }
      listArr.add(sub);
    }
    return listArr;
  }


  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override public int getCount() {
    return fragments.size();
  }
}
