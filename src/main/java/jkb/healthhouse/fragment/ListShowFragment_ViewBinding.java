/*
 * Binds ListShowFragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills all twelve fields from source, and unbind
 * nulls the same twelve and may run only once.
 */
package jkb.healthhouse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jkb.healthhouse.R;

public class ListShowFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are bound; unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private ListShowFragment target;

    /**
     * Each lookup fails with an exception naming the field if the id is absent from source or the
     * view has the wrong type, so a layout change surfaces at bind time, not later as a null.
     * tvSpace uses findRequiredView without a type because its field is a plain View.
     */
    @UiThread
    public ListShowFragment_ViewBinding(ListShowFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvBloodSugerWarn = Utils.findRequiredViewAsType(source, R.id.tv_blood_suger_warn, "field 'tvBloodSugerWarn'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        target.tvBloodPressureHigh = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_high, "field 'tvBloodPressureHigh'", TextView.class);
        target.tvBloodPressureLow = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_low, "field 'tvBloodPressureLow'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        target.tvSpace = Utils.findRequiredView(source, R.id.tv_space, "field 'tvSpace'");
        target.tvWeightWaistDes = Utils.findRequiredViewAsType(source, R.id.tv_weight_waist_des, "field 'tvWeightWaistDes'", TextView.class);
        target.ll1Header = Utils.findRequiredViewAsType(source, R.id.ll1_header, "field 'll1Header'", LinearLayout.class);
        target.tvTemperatureOxyRange = Utils.findRequiredViewAsType(source, R.id.tv_temperature_oxy_range, "field 'tvTemperatureOxyRange'", TextView.class);
        target.ll2Header = Utils.findRequiredViewAsType(source, R.id.ll2_header, "field 'll2Header'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ListShowFragment target = this.target;
        // A second unbind throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvBloodSugerWarn = null;
        target.tvDes = null;
        target.tvRange = null;
        target.tvBloodPressureHigh = null;
        target.tvBloodPressureLow = null;
        target.llHeader = null;
        target.tvSpace = null;
        target.tvWeightWaistDes = null;
        target.ll1Header = null;
        target.tvTemperatureOxyRange = null;
        target.ll2Header = null;
    }
}
