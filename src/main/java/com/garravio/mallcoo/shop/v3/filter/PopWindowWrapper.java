package com.garravio.mallcoo.shop.v3.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garravio.mallcoo.widget.TabLayout;
import com.garravio.mallcoo.widget.v2.McTextView;

/**
 * A filter dropdown under the filter tabs. The subclass finds its views in onViewCreated, which
 * runs inside this constructor; the screen behind is dimmed by backgroundAlpha while it is open.
 */
public abstract class PopWindowWrapper {

  protected Context context;
  protected OnPopItemClickListener mOnPopItemClickListener;
  private PopupWindow popupWindow;

  public PopWindowWrapper(Activity context, int layoutResId, McTextView title, TabLayout anchor) {
    this.context = context;
    View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // A background lets a tap outside dismiss the popup.
    popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        backgroundAlpha(1f);
      }
    });
    onViewCreated(contentView, popupWindow);
  }

  protected abstract void onViewCreated(View contentView, PopupWindow popupWindow);

  public void setOnPopItemClickListener(OnPopItemClickListener<Object> listener) {
    mOnPopItemClickListener = listener;
  }

  public boolean isShowing() {
    return popupWindow.isShowing();
  }

  /**
   * Sets the alpha of the activity's window: below 1 dims it, 1 restores it.
   */
  protected void backgroundAlpha(float alpha) {
    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
    params.alpha = alpha;
    ((Activity) context).getWindow().setAttributes(params);
  }

  public abstract void show();

  public abstract void dissMiss();

  public abstract void destory();
}
