/*
 * Full-width purchase dialog anchored to the bottom of the screen for one goods item. It shows the
 * name, image, price and stock, lets the user pick one option per spec class and a quantity, then
 * opens OrderQiangGouActivity with the chosen stock entry. The constructor reads the id, version
 * and stock-and-price list from resultInfo, and onCreate binds the views, sizes the window and
 * calls refreshUI. refreshUI builds one tag row per spec class and records each default choice in
 * select. Each tag click updates select and calls getSelect, which finds the matching stock entry
 * and sets stock, kucun and the price labels that onClick checks before paying.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.OrderQiangGouActivity;
import com.brilavan.superstar.adapter.GoodsSelectAdapter;
import com.brilavan.superstar.entity.SelectSubKeyValue;
import com.brilavan.superstar.entity.goodsinfo.GetVideoGoods_Sigma;
import com.brilavan.superstar.util.CircleCornersTransform;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.flowlayout.FlowLayout;
import com.brilavan.superstar.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiangGouDialog extends Dialog implements View.OnClickListener{

    public static final String TAG="QiangGouDialog";

    private Context mContext;
    private GetVideoGoods_Sigma.ResultBean resultInfo;

    private LayoutInflater inflate;
    private View itemView;
    /**
     * Maps each spec class name to the id of its chosen option; because names are the keys, two
     * classes with the same name share one entry.
     */
    private Map<String,Integer> select;
    private List<GetVideoGoods_Sigma.ResultBean.StockAndPriceBean> stockAndPrices;
    private int goodsId;
    private int version;


    public static final int QiangGou=1;
    public static final int AddCart=2;

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.iv_sale_image)
    ImageView ivSaleImage;
    @InjectView(R.id.tv_sale_name)
    TextView tvSaleName;
    @InjectView(R.id.tv_sale_kucun)
    TextView tvSaleKucun;
    @InjectView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @InjectView(R.id.ll_style)
    LinearLayout llStyle;
    @InjectView(R.id.tv_num_tag)
    TextView tvNumTag;
    @InjectView(R.id.tv_sub)
    TextView tvSub;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.rl_wechat)
    LinearLayout rlWechat;
    @InjectView(R.id.btn_pay)
    Button btnPay;

    /**
     * Id of the stock-and-price entry matched by getSelect, or 0 when nothing matched; it is
     * passed on to the order screen.
     */
    private int stock=0;
    /**
     * Chosen quantity. The minus button never takes it below 1, the plus button has no upper
     * bound, and stock is checked only when paying.
     */
    private int count=1;

    /**
     * Holds select's values in the map's iteration order, which HashMap does not tie to the order
     * of the spec rows.
     */
    private int[] sels;


    /**
     * resultInfo is read at once, so it must be non-null; yirenId is only passed through to
     * OrderQiangGouActivity.
     */
    public QiangGouDialog(Context context, GetVideoGoods_Sigma.ResultBean resultInfo, String yirenId){
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext=context;
        this.resultInfo=resultInfo;
        inflate= LayoutInflater.from(mContext);
        this.stockAndPrices=resultInfo.getStockAndPrice();
        this.goodsId=resultInfo.getId();
        this.version=resultInfo.getVer();
        this.yirenId=yirenId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qianggou);
        ButterKnife.inject(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity, together with the screen-width width set below, makes the dialog span
        // the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);

        // This cast requires the dialog to be created with an Activity context.
        WindowManager wm = ((Activity)mContext).getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth();
        lp.width = width; // 设置窗口宽度为屏幕宽度
        dialogWindow.setAttributes(lp);

        if(resultInfo!=null){
            refreshUI(resultInfo);
        }

        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: count 2 becomes 1; at 1 a toast is shown and the value stays unchanged.
                if(count>1){
                    count=count-1;
                    tvCount.setText(""+count);
                }else{
                    ToastUtil.showShort(mContext,"数量不能小于1～");
                }
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    count=count+1;
                    tvCount.setText(""+count);
            }
        });
    }

    /**
     * Filled by getSelect from the matched entry; kucun is that entry's quantity as text, and
     * display joins its display strings, each followed by a space.
     */
    private String display;
    private String price;
    private String oldPrice;
    private String kucun;
    @Override
    @OnClick({R.id.iv_close,R.id.btn_pay})
    public void  onClick(View v){
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_pay:
                    // kucun stays null until getSelect matches an entry, so paying is refused
                    // until then, and also when the matched quantity is below count.
                    if(kucun!=null&&Integer.parseInt(kucun)>=count){
                        // stock is the matched entry's id, not its quantity, which is held in
                        // kucun.
                        OrderQiangGouActivity.actionStart(mContext,goodsId,version,stock,count,yirenId);
                        dismiss();
                    }else{
                        ToastUtil.showShort(mContext,"该商品无库存");

                    }
                break;
        }
    }

    private String yirenId;

    /**
     * Each call appends one row per spec class to llStyle and rebuilds select from scratch.
     */
    public void refreshUI(final  GetVideoGoods_Sigma.ResultBean resultInfo){
        tvSaleName.setText(resultInfo.getName());
        // The logo is drawn with 8dp rounded corners, and R.mipmap.defalt_goods is shown while it
        // loads and when loading fails.
        Glide.with(mContext).load(resultInfo.getLogo().getUrl()).bitmapTransform(new CircleCornersTransform(mContext, PixelUtil.dp2px(mContext, 8))).placeholder(R.mipmap.defalt_goods).error(R.mipmap.defalt_goods).into(ivSaleImage);
        final List<GetVideoGoods_Sigma.ResultBean.SpectsBeanX> detailItem=resultInfo.getSpects();
        select=new HashMap<>();
        for(int i=0;i<detailItem.size();i++){
            GetVideoGoods_Sigma.ResultBean.SpectsBeanX item=detailItem.get(i);
            itemView=inflate.inflate(R.layout.part_goods_selecte_item,null);
            llStyle.addView(itemView);
            TextView tv=(TextView)itemView.findViewById(R.id.tv_weidu_title);
            tv.setText(item.getSpectClassInfo().getName()+":");

            final TagFlowLayout gv_set_item=(TagFlowLayout)itemView.findViewById(R.id.gv_set_item);
            // The class name stored as the row's tag lets the click handler find this row's key in
            // select.
            gv_set_item.setTag(item.getSpectClassInfo().getName());

            final List<SelectSubKeyValue> subItem=convertSpect(item.getSpects());
            for (SelectSubKeyValue value:subItem){
                value.setChecked(false);
            }
            // Preselects the first option, so each spec class starts with a value in select; an
            // empty option list would make get(0) throw.
            subItem.get(0).setChecked(true);
            select.put(item.getSpectClassInfo().getName(),subItem.get(0).getId());

            final GoodsSelectAdapter goodsSelectAdapter=new GoodsSelectAdapter(subItem,mContext);
            gv_set_item.setAdapter(goodsSelectAdapter);

            gv_set_item.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    for(SelectSubKeyValue subValue:subItem){
                        subValue.setChecked(false);
                    }
                    subItem.get(position).setChecked(true);
                    // Leaves exactly one option in the row checked, redraws the row, then updates
                    // select and re-runs the stock lookup so the price and stock labels follow the
                    // tap.
                    goodsSelectAdapter.notifyDataChanged();

                    select.put((String)gv_set_item.getTag(),subItem.get(position).getId());
                    getSelect();
                    return true;
                }
            });
        }
        // Runs once all rows exist, so the default selections already show a price and stock.
        getSelect();
    }

    /**
     * Copies the id and name of each option into an unchecked SelectSubKeyValue; null or empty
     * input gives an empty list.
     */
    private List<SelectSubKeyValue> convertSpect(List<GetVideoGoods_Sigma.ResultBean.SpectsBeanX.SpectsBean> spects){
        List<SelectSubKeyValue> spects_old=new ArrayList<>();
        if(spects!=null&&spects.size()>0){
            for(int i=0;i<spects.size();i++){
                SelectSubKeyValue s=new SelectSubKeyValue();
                s.setId(spects.get(i).getId());
                s.setName(spects.get(i).getName());
                s.setChecked(false);
                spects_old.add(s);
            }
        }
        return spects_old;
    }

    /**
     * 选择型号
     * @return
     */
    public boolean getSelect(){
        boolean isSelect=false;
        if(checkSelect()){
            isSelect=true;
            stock=0;
            display=null;
            price=null;
            oldPrice=null;
            kucun=null;
            for(GetVideoGoods_Sigma.ResultBean.StockAndPriceBean bean:stockAndPrices){
                if(select.size()==1){
                    if(bean.getSpect1().getId()==sels[0]){
                        stock=bean.getId();
                        String str="";
                        for(String ss:bean.getDisplay()){
                            str=str+ss+" ";
                        }
                        display=str;
                        price=bean.getPrice();
                        oldPrice=bean.getOldPrice();
                        kucun=bean.getQuantity()+"";
                        tvSalePrice.setText("¥"+price);
                        tvSaleKucun.setText("(库存："+kucun+")");
                    }
                }else if(select.size()==2){
                    if(bean.getSpect2()!=null){
                        // The pair is compared in both orders because sels follows HashMap order.
                        // Example: sels {12, 7} matches an entry whose spect1 is 7 and spect2 is
                        // 12.
                        if((bean.getSpect1().getId()==sels[0]&&bean.getSpect2().getId()==sels[1])||(bean.getSpect1().getId()==sels[1]&&bean.getSpect2().getId()==sels[0])){
                            stock=bean.getId();
                            String str="";
                            for(String ss:bean.getDisplay()){
                                str=str+ss+" ";
                            }
                            display=str;
                            price=bean.getPrice();
                            oldPrice=bean.getOldPrice();
                            kucun=bean.getQuantity()+"";
                            tvSalePrice.setText("¥"+price);
                            tvSaleKucun.setText("(库存："+kucun+")");
                        }
                    }else{
                        // An entry that carries only one spec matches when that spec equals either
                        // chosen id.
                        if(bean.getSpect1().getId()==sels[0]||bean.getSpect1().getId()==sels[1]){
                            stock=bean.getId();
                            String str="";
                            for(String ss:bean.getDisplay()){
                                str=str+ss+" ";
                            }
                            display=str;
                            price=bean.getPrice();
                            oldPrice=bean.getOldPrice();
                            kucun=bean.getQuantity()+"";
                            tvSalePrice.setText("¥"+price);
                            tvSaleKucun.setText("(库存："+kucun+")");
                        }
                    }
                }
            }
        }
        return isSelect;
    }

    /**
     * 判断型号是否都已选择
     * @return
     */
    private boolean checkSelect(){
        sels=new int[select.size()];
        boolean isAllCheck = false;
        int length = 0;
        for(Map.Entry<String,Integer> entry : select.entrySet()) {
            if(entry.getValue()==0){
                ToastUtil.showShort(mContext,"您还未选择 "+entry.getKey());
            }
            sels[length++]= entry.getValue();
            isAllCheck=true;
        }
        return isAllCheck;
    }
}
