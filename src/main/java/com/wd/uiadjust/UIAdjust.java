/*
 * Adapts the main screen's top bar, bottom menu bar and grid views to the screen size held in
 * App.screenWidth and App.screenHeight. Each method takes the views to change and sets their
 * layout params, visibility, text size or column count, mostly by branching on isPad(). isPad
 * compares the shorter screen side against padWidth. The methods share no state besides that
 * static threshold, so they can be called in any order.
 */
package com.wd.uiadjust;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wd.app.App;

/*定義的原則：
 * 1.flag 表示有按鈕變化總判斷，可能有多個判斷，然後調用以下阿拉巴函數進行節點設置
 * 2.每一個if else 只能注釋該功能的描述，只要保證 if else 能接在一起解釋清楚即可
 * 3.每一個函數的描述只描述改造的是什麼，改造的條件是什麼，即可知道改造的節點和存在多模式，模式轉化位置
 * */
public class UIAdjust {
	
	/**
	 * Compared in isPad against the height in landscape or the width in portrait, that is, against
	 * the shorter side.
	 */
	private static int padWidth = 752;
	
	/**屏幕改造 顶部布局子节点LinearLayout的方向
	 * @param top_layout */
	public void setTopLayoutOrienttaion(LinearLayout top_layout){
		// Only the tablet branch changes anything; otherwise the orientation from the layout
		// stays.
		if(isPad()){
			top_layout.setOrientation(LinearLayout.HORIZONTAL);
		}	
	}
	
	/**屏幕改造 顶部布局图标的大小
	 * @param ib**/
	public void setTopImageButtonSize(ImageButton ib){
		if(isPad()){
			// These sizes are raw pixels, 60 by 60, not converted through App.dip2px the way
			// setTopLayoutHeight converts its height.
			LinearLayout.LayoutParams top_params1 = new LinearLayout.LayoutParams(60, 60);
			ib.setLayoutParams(top_params1);
		}
	}

	
	/**屏幕改造 顶部布局本身的高度
	 * @param top_layout */
	public void setTopLayoutHeight(LinearLayout top_layout){
		if(isPad()){
			// Both branches set full-width RelativeLayout.LayoutParams, so top_layout is expected
			// to sit in a RelativeLayout. The height is 112 dp on a tablet and 56 dp otherwise,
			// converted with App.dip2px.
			RelativeLayout.LayoutParams top_params2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, App.dip2px(112));
			top_layout.setLayoutParams(top_params2);
		} else {
			RelativeLayout.LayoutParams top_params3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, App.dip2px(56));
			top_layout.setLayoutParams(top_params3);		
		}
	}
	
	/**屏幕改造  顶部布局中 search搜索框的是否显示
	 * @param top1_layout_1
	 * @param top_search_bt*/
	public void isGoneSearch(LinearLayout top1_layout_1,ImageButton top_search_bt){
		// A tablet shows the inline search layout and hides the button but keeps its space
		// (INVISIBLE). Otherwise the layout is removed from the flow (GONE) and the button is
		// shown.
		if(isPad()){
			top1_layout_1.setVisibility(View.VISIBLE);
			top_search_bt.setVisibility(View.INVISIBLE);
		} else {
			top1_layout_1.setVisibility(View.GONE);
			top_search_bt.setVisibility(View.VISIBLE);
		}
	}
	
	 
	/**屏幕改造  底部布局的布局参数
	 * @param bottom_layout_menu
	 * @param bottom_layout_edit
	 * @param bottom_layout_menu_1
	 * @param bottom_layout_menu_2
	 * @param bottom_layout_menu_3*/
	public void setBottomLayoutParams(LinearLayout bottom_layout_menu,LinearLayout bottom_layout_edit,LinearLayout bottom_layout_menu_1,LinearLayout bottom_layout_menu_2,LinearLayout bottom_layout_menu_3,
			boolean isAddMenu3){
		int layoutheigh = App.dip2px(48);
		int width3 = 0;//功能按钮3的宽度
		// Widths start from screenWidth minus 10. For example, with width 730 and no menu 3,
		// buttons 1 and 2 each get 720 / 2 = 360 and menu 3 gets 0. With menu 3, 720 / 20 = 36, so
		// buttons 1 and 2 get 324 each and menu 3 gets 72, totalling 720. Because the division
		// truncates first, width 735 still sums to 720 and leaves 5 pixels unused.
		int width1 = (App.screenWidth -10) / 2;//功能按钮12的宽度
		
		if (isPad()){
			// On a tablet the height is a raw 108 pixels, replacing the 48 dp value.
			layoutheigh = 108;
		} 
		
		if(isAddMenu3){
			width1 =((App.screenWidth -10) / 20)*9;
			width3 = (App.screenWidth -10)/20*2;			
		}		
		
		LinearLayout.LayoutParams bottom_layout1 = new LinearLayout.LayoutParams(width1,layoutheigh);
		 bottom_layout_menu_1.setLayoutParams(bottom_layout1);
		 bottom_layout_menu_2.setLayoutParams(new LinearLayout.LayoutParams(width1,layoutheigh));
		 LinearLayout.LayoutParams bottom_layout2 = new LinearLayout.LayoutParams(width3,layoutheigh);
		 bottom_layout_menu_3.setLayoutParams(bottom_layout2);
		 
		 // One params object is shared by the menu and edit bars, so both are full width at the
		 // computed height.
		 LinearLayout.LayoutParams bottom_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,layoutheigh);
		 bottom_layout_menu.setLayoutParams(bottom_layout);
		 bottom_layout_edit.setLayoutParams(bottom_layout);
	}
	
	/**屏幕改造 底部布局中 TextView改造
	 * @param menu_local_tx
	 * @param menu_device_tx*/
	public void setBottomTextView(TextView menu_local_tx,TextView menu_device_tx){
		if(isPad()){
			// setTextSize(float) takes scaled pixels, so 25 here is 25 sp.
			menu_local_tx.setTextSize(25);
			menu_device_tx.setTextSize(25);
		}
	}
	
	
	/**屏幕改造  底部布局中 ImageButton改造
	 * @param ib*/
	public void setBottomImageButtonSize(ImageButton ib){
		if(isPad()){
			LinearLayout.LayoutParams top_params4 = new LinearLayout.LayoutParams(52, 52);
			ib.setLayoutParams(top_params4);
		}
	
	}
	
	
	/**屏幕改造 主GridView的列数目改造
	 * @param myLocalGridview
	 * @param myDeviceGridview*/
	public void setGridViewNumColumns(GridView myLocalGridview,GridView myDeviceGridview){
		// Tablets get 8 columns in landscape and 6 in portrait; phones get 6 and 4. A square
		// screen counts as landscape because the test is >=. Every branch overwrites the starting
		// 1.
		int num = 1;
		if(isPad()){
			if(App.screenWidth >= App.screenHeight){
				num = 8;
			}else {
				num = 6;
			}
		} else {
			if(App.screenWidth >= App.screenHeight){
				num = 6;
			}else {
				num = 4;
			}
		}
		
		myLocalGridview.setNumColumns(num);
		myDeviceGridview.setNumColumns(num);	
	}
	
	// 平板模式目前全部关闭，各分支都返回 false
	public static boolean isPad(){
		boolean re = false;
		// Portrait tests the width and landscape tests the height, so the shorter side is always
		// compared. A square screen takes the landscape branch.
		if(App.screenHeight > App.screenWidth){//高>宽视为竖屏                                                                   
			if(App.screenWidth >= padWidth){
				re = false;
			} else {
				re = false;
			}
		} else {//宽>高视为横屏
			if(App.screenHeight >= padWidth){
				re = false;
			} else {
				re = false;
			}
		}
		return re;
	}	

}
