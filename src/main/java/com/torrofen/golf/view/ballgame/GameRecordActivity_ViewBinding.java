/*
 * Binds GameRecordActivity's four views: the sheet container, the list, the map and the sheet
 * heading. Each field is assigned by id from the given source view, or from the window's decor
 * view when only the activity is passed. unbind nulls the stored target and every bound field, so
 * touching them afterwards fails. A second unbind throws IllegalStateException. The activity's
 * bottom sheet, map and list setup all read these fields, so binding must happen before its
 * onInit.
 */
package com.torrofen.golf.view.ballgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.baidu.mapapi.map.MapView;
import com.torrofen.golf.R;

public class GameRecordActivity_ViewBinding implements Unbinder {
  private GameRecordActivity target;

  @UiThread
  public GameRecordActivity_ViewBinding(GameRecordActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameRecordActivity_ViewBinding(GameRecordActivity target, View source) {
    this.target = target;

    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheetLayout, "field 'bottomSheetLayout'", LinearLayout.class);
    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // field name only labels that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.bottomSheetHeading = Utils.findRequiredViewAsType(source, R.id.bottomSheetHeading_stv, "field 'bottomSheetHeading'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call hits the null check at once
    // instead of clearing the fields again.
    this.target = null;

    target.bottomSheetLayout = null;
    target.recyclerView = null;
    target.mapView = null;
    target.bottomSheetHeading = null;
  }
}
