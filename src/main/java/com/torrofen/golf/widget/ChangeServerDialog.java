/*
 * Shows a dialog for choosing between two server options, stored as one boolean preference that is
 * true for the pro option. A static call counter decides whether the dialog appears at all. The
 * radio group writes the preference as soon as the selection changes. The positive button then
 * finishes every tracked activity and kills the process, so the app has to be started again.
 */
package com.torrofen.golf.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torrofen.golf.R;
import com.torrofen.golf.constant.SPKeys;
import com.library.base.utils.ActivityCollector;
import com.library.http.utils.SPUtils;

public class ChangeServerDialog {

    /**
     * Static, so the count is shared by every caller for the life of the process and is never
     * reset.
     */
    private static int showCount=0;

    /**
     * Only every third call actually shows the dialog.
     */
    public static void showChangeServerDialog(Context context){
        showCount++;
        // Trace: calls 1 and 2 leave remainders 1 and 2 and return here; call 3 leaves 0 and goes
        // on to show the dialog.
        if (showCount%3!=0){
            return;
        }
        View view=LayoutInflater.from(context).inflate(R.layout.dialog_change_service,null);
        RadioGroup radioGroup=view.findViewById(R.id.service_rg);
        RadioButton proRB=view.findViewById(R.id.pro_rb);
        boolean isProServer= SPUtils.getBoolean(SPKeys.SERVER_TYPE,false);
        // Registered before proRB.setChecked, so when the stored value is true that first check
        // also passes through this listener and writes true back.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.pro_rb:
                        SPUtils.putBoolean(SPKeys.SERVER_TYPE,true);
                        break;
                    case R.id.master_rb:
                        SPUtils.putBoolean(SPKeys.SERVER_TYPE,false);
                        break;
                }

            }
        });
        proRB.setChecked(isProServer);

        CustomAlertDialog.Builder builder=new CustomAlertDialog.Builder(context);
        builder.setTitle("修改服务器地址")
                .setView(view)
                .setPositiveButton("重启后生效", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Activities are finished before the process is killed.
                        ActivityCollector.finishAll();
                        Process.killProcess(Process.myPid());
                    }
                })
                .create()
                .show();
    }
}
