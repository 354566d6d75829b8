/*
 * Dialog built once in the constructor around a RulerView, a result label and cancel and OK
 * buttons, using the context and dialog fields declared outside this class. The label follows
 * every scroll, but result only changes when the ruler reports an end value or showWithRange
 * resets it to the range midpoint. Both buttons dismiss the dialog unless the ConfirmCallback
 * returns true, and OK passes result on.
 */
package com.x.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lsp.RulerView;
import com.x.mvp.R;

/**
 * dialog for picking a value on a ruler
 */

public class RulerDialog extends BaseDialog {
    private View rootView;
    private RulerView rulerView;
    private TextView resultText;
    /**
     * Used only if set before the ruler exists; from the constructor both are still 0, so
     * initDialog skips the range block.
     */
    int maxScale ;
    int minScale ;
    String result;
    public RulerDialog(Context context){
        this.context=context;
        initDialog();
    }
    private void initDialog(){
        if(dialog==null){
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ruler, null);
            rulerView = (RulerView) rootView.findViewById(R.id.ruler);
            resultText = (TextView)rootView.findViewById(R.id.resault);

            if(maxScale>0){
                // Integer midpoint: max 200 and min 100 give 150, max 5 and min 2 give 3.
                rulerView.setFirstScale((maxScale + minScale)/2);
                result=(maxScale + minScale)/2+"";
                rulerView.setMinScale(minScale);
                rulerView.setMaxScale(maxScale);
            }

            rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
                @Override
                public void onEndResult(String result) {
                    // Only end results are stored, so OK sends the value where the ruler came to
                    // rest, not an intermediate scroll value.
                    RulerDialog.this.result=result;
                    resultText.setText(result+"");
                }

                @Override
                public void onScrollResult(String result) {
                    resultText.setText(result+"");
                }
            });
            rootView.findViewById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        if(!listener.onCancel()){
                            dialog.dismiss();
                        }
                    }else {
                        dialog.dismiss();
                    }
                }
            });
            rootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        if(!listener.onConfirm(result)){
                            dialog.dismiss();
                        }
                    }else {
                        dialog.dismiss();
                    }
                }
            });
            dialog=new Dialog(context,R.style.quick_dialog);
            configureDialog();
            dialog.setContentView(rootView);
        }
    }


    /**
     * Takes the maximum first and does nothing while the dialog is already showing; result stays
     * null until this or an end result sets it.
     */
    public void showWithRange(int maxScale,int minScale){
        if(dialog==null||dialog.isShowing())return;
        if(rulerView!=null){
            rulerView.setFirstScale((maxScale + minScale)/2);
            result=(maxScale + minScale)/2+"";
            rulerView.setMinScale(minScale);
            rulerView.setMaxScale(maxScale);
        }else{
            this.maxScale=maxScale;
            this.minScale=minScale;
            result=(maxScale + minScale)/2+"";
        }
        dialog.show();
    }

    private ConfirmCallback listener;
    public void setConfirmCallback(ConfirmCallback listener){
        this.listener=listener;
    }

    public interface ConfirmCallback{
        //callback with no need to close dialog return true
        boolean onConfirm(String result);
        //callback with no need to close dialog return true
        boolean onCancel();
    }
}
