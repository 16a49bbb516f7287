/*
 * Wraps a dialog styled with R.style.MyDialog around either a caller's view or a plain text
 * message, with a title and confirm and cancel buttons, or shows the caller's view alone. The
 * constructors only store their arguments. onCreate runs when the dialog is first shown; it sets
 * the layout, fills the title and body, wires the buttons and then calls windowDeploy. The button
 * setters touch views that are assigned only in onCreate, so they work only after it has run. The
 * cancel button passes control to an OnCancelClick set through setOnCancelClickListener when one
 * is present.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilavan.superstar.R;

public class MyDialog extends Dialog {
    //是否能用返回键退出
    private boolean isUseBackPress = true;
    private Context context;
    public View view;
    //是否有取消按钮，默认有
    private boolean haveCancel = true;
    /**
     * When true, onCreate uses view as the whole content, with no title row and no buttons.
     */
    private boolean haveButton=false;

    private int layoutId;
    private Window window;

    public TextView btn_confir;
    public TextView btn_cancel;
    private TextView textv_title;

    private String title;

    private String backInfo;

    private OnCancelClick click;

    View.OnClickListener onClickListener ;

    //content
    private String content;

    TextView textView;

    public MyDialog(Context context, View view,boolean haveButton) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = view;
        this.haveButton=haveButton;
    }

    public MyDialog(Context context, View view, String title, View.OnClickListener onClickListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = view;
        this.title = title;
        this.onClickListener = onClickListener;
        this.title = title;
    }

    /**
     * Shows content as centered black 15sp text instead of a view; onCreate prefers content over
     * view whenever content is non-null.
     */
    public MyDialog( Context context, String content, String title, View.OnClickListener onClickListener) {
        super(context,R.style.MyDialog);
        this.context=context;
        this.content=content;
        this.title=title;
        this.onClickListener=onClickListener;
        this.title = title;
    }

    public MyDialog( Context context, String content, String title,boolean haveCancel,View.OnClickListener onClickListener) {
        super(context,R.style.MyDialog);
        this.context=context;
        this.content=content;
        this.title=title;
        this.haveCancel=haveCancel;
        this.onClickListener=onClickListener;
        this.title = title;
    }

    /**
     * Delegates to the four-argument view constructor, then replaces the default of showing the
     * cancel button.
     */
    public MyDialog(Context context, View view, String title,boolean haveCancel, View.OnClickListener onClickListener) {
        this(context,view,title,onClickListener);
        this.haveCancel=haveCancel;
    }

    /**
     * btn_confir and btn_cancel stay null until onCreate runs with haveButton false, so this
     * setter and the ones below must be called after the dialog is shown.
     */
    public void setConfirEnabled(boolean b) {
        btn_confir.setEnabled(b);
    }

    public void setCancelEnabled(boolean b) {
        btn_cancel.setEnabled(b);
    }

    public void setConfirText(String text){
        this.btn_confir.setText(text);
    }

    public void setConfirTextColor(int color){
        this.btn_confir.setTextColor(color);
    }

    public void setCancelText(String text){
        this.btn_cancel.setText(text);
    }

    public void setCancelTextColor(int color){
        this.btn_cancel.setTextColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!haveButton){
            setContentView(R.layout.widget_dialog);
            btn_confir = (TextView) findViewById(R.id.btn_confir);
            btn_cancel = (TextView) findViewById(R.id.btn_cancel);
            textv_title = (TextView) findViewById(R.id.textv_title);

            btn_cancel.setVisibility(haveCancel?View.VISIBLE:View.GONE);
            // A null or empty title hides the title row; the text is still set just below.
            if(TextUtils.isEmpty(title)){
                textv_title.setVisibility(View.GONE);
            }
            textv_title.setText(title);

            final LinearLayout mainLayout=(LinearLayout)findViewById(R.id.relayout_addview);

            if(content!=null){
                textView=new TextView(context);
                textView.setText(content);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(15f);
                mainLayout.addView(textView);
            }else{
                mainLayout.addView(view);
            }

            // A null onClickListener leaves the confirm button with no handler, so it does not
            // close the dialog on its own.
            btn_confir.setOnClickListener(onClickListener);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no custom handler, view is detached before dismissing, since Android
                    // refuses to add a view that already has a parent and this lets the same view
                    // be reused elsewhere; with a handler set, closing the dialog is left to it.
                    if (click == null) {
                        mainLayout.removeView(view);
                        dismiss();
                    }else{
                        click.OnClick();
                    }
                }
            });
        }else{
            // Here the caller's view is the entire dialog, and a tap outside it cancels the
            // dialog.
            setContentView(view);
            setCanceledOnTouchOutside(true);
        }


        windowDeploy();
    }

    /**
     * Before onCreate this only stores the text, and onCreate then builds a fresh text view from
     * the non-null content; after onCreate it updates the text view already in place.
     */
    public void setContent(String content){
        this.content=content;
        if(textView==null){
            textView=new TextView(context);
        }
        textView.setText(content);
    }

    /**
     * Sets the pop-up animation and zero x and y offsets, so the window stays where its gravity
     * puts it.
     */
    public void windowDeploy() {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.ActionSheetDialogAnimationUpAndDown); // 设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = 0;
        wl.y = 0;
        window.setAttributes(wl);
    }

    public void setOnCancelClickListener(OnCancelClick click) {
        this.click = click;
    }

    public interface OnCancelClick {
        public void OnClick();
    }
}
