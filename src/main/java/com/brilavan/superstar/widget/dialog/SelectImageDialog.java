/*
 * Dialog with three buttons: two report a choice through selectListernet.onSelect with code 1 or
 * 2, and the third only closes the dialog. onCreate sets the layout, binds the buttons, gives the
 * window an animation, full width and a downward offset, and lets a tap outside close it. Nothing
 * is reported when the dialog is cancelled or closed by the third button.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;

public class SelectImageDialog extends Dialog {

    private Context mContext;
    private selectListernet selectListernet;

    @InjectView(R.id.btn_tuku)
    Button btnTuku;
    @InjectView(R.id.btn_xiangji)
    Button btnXiangji;
    @InjectView(R.id.btn_photo_cancle)
    Button btnPhotoCancle;

    /**
     * selectListernet may be null; then the two choice buttons do nothing, and do not even close
     * the dialog.
     */
    public SelectImageDialog(Context context, SelectImageDialog.selectListernet selectListernet){
        super(context, R.style.no_border_dialog);
        this.mContext=context;
        this.selectListernet=selectListernet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_choose);
        ButterKnife.inject(this);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置
        wl.x = 0;// x小于0左移，大于0右移
        // The offset equals the full screen height, pushing the window toward the bottom edge; the
        // cast needs an Activity context.
        wl.y = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();// y小于0上移，大于0下移
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);

        btnTuku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectListernet!=null){
                    // The dialog is closed before onSelect runs; btnTuku sends 1 and btnXiangji
                    // sends 2.
                    dismiss();
                    selectListernet.onSelect(1);
                }
            }
        });

        btnXiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectListernet!=null){
                    dismiss();
                    selectListernet.onSelect(2);
                }
            }
        });

        btnPhotoCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * type is 1 or 2, depending on which of the two choice buttons was pressed.
     */
    public interface selectListernet{
        public void onSelect(int type);
    }
}
