/*
 * Logs onCreate and onDestroy under the concrete subclass's simple class name, so every fragment
 * built on it gets lifecycle logging without extra code.
 */
package jkb.healthhouse.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import jkb.healthhouse.utils.LogHelper;

public class BaseFragment extends Fragment {

    /**
     * getClass() is resolved at runtime, so this holds the subclass's name.
     */
    public final String TAG = this.getClass().getSimpleName();

    //持续把Fragment的生命周期打印在Logcat上
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogHelper.log(TAG, "onCreate");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.log(TAG, "onDestroy");
    }


}
