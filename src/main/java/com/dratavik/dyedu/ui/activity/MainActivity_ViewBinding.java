/*
 * Binds the views of a MainActivity layout to the activity's fields and routes their clicks to the
 * activity's handler methods, then undoes both on request. The constructor looks up each view id
 * from a root view, casts it where a typed field exists, and stores it on the activity. For
 * clickable views it also attaches a debouncing listener that calls one activity method. Each
 * clickable view is also kept in a private field here, so that unbind can later detach its
 * listener after clearing the activity's fields. Binding must happen once per instance before any
 * handler can fire, and unbind may run only once.
 */
package com.dratavik.dyedu.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.view.PptWebView;
import com.dratavik.dyedu.view.ScaleLinearLayout;
import com.joooonho.SelectableRoundedImageView;

/**
 * Implements the library's Unbinder contract: one instance is made per bound activity and holds
 * the only link back to it through target until unbind clears it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second call
   * and fail.
   */
  private MainActivity target;

  /**
   * These View fields are the views that received a click listener, kept so unbind can call
   * setOnClickListener(null) on them. Some of them also sit in an activity field, but others, such
   * as the back button and the small tool items, are held only here.
   */
  private View view2131231085;

  private View view2131231392;

  private View view2131231021;

  private View view2131231022;

  private View view2131231023;

  private View view2131231024;

  private View view2131231025;

  private View view2131231039;

  private View view2131231007;

  private View view2131231008;

  private View view2131230992;

  private View view2131231077;

  private View view2131231393;

  private View view2131231063;

  private View view2131231064;

  private View view2131231065;

  private View view2131231066;

  private View view2131231067;

  private View view2131231027;

  private View view2131230956;

  private View view2131231000;

  private View view2131231001;

  private View view2131231002;

  private View view2131231003;

  private View view2131230957;

  private View view2131230958;

  private View view2131230959;

  private View view2131231005;

  private View view2131231006;

  private View view2131231078;

  private View view2131231349;

  private View view2131230949;

  private View view2131231028;

  private View view2131231029;

  private View view2131231030;

  private View view2131231031;

  private View view2131231094;

  private View view2131231095;

  private View view2131231096;

  private View view2131231032;

  private View view2131231098;

  private View view2131231099;

  private View view2131231100;

  private View view2131231033;

  private View view2131231102;

  private View view2131231103;

  private View view2131231104;

  private View view2131231105;

  private View view2131230943;

  /**
   * Binds against the window's decor view, so the activity must already have set its content
   * layout. Otherwise the required lookups find nothing and throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id looked up below must be present under source, and every cast must match the layout.
   * The first miss throws an IllegalStateException that names the field or method from the
   * description string. When that happens, fields and listeners bound before the failing line stay
   * set on the activity.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need a field and get no listener.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", PptWebView.class);
    // A single local is reused for every clickable view. Each block copies it into its own field
    // before the next lookup overwrites it.
    View view;
    // The description names both the field and the method because one lookup feeds both the field
    // assignment and the listener. The library uses that text in its error message if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.layoutMenuRight, "field 'layoutMenuRight' and method 'onViewClicked'");
    target.layoutMenuRight = Utils.castView(view, R.id.layoutMenuRight, "field 'layoutMenuRight'", RelativeLayout.class);
    // Without this cached reference, unbind could not reach the view to remove its listener.
    view2131231085 = view;
    // The library's debouncing listener shares one enabled flag across all its instances. After a
    // click it ignores further clicks on any debounced view until a runnable posted to the main
    // thread turns the flag back on. So two of these views tapped within the same frame dispatch
    // only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the no-argument onViewClicked overload. The ivPL and ivPR views further down
        // call the one-argument overload instead, so the two calls reach different methods.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMenuRightControl, "field 'viewMenuRightControl' and method 'menuRightControl'");
    // Stored as a plain View with no cast, so the layout may use any view type for this id.
    // viewMenuRightControl2, by contrast, must be a RelativeLayout.
    target.viewMenuRightControl = view;
    view2131231392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler also receives clicks from viewMenuRightControl2. It can only tell the
        // two apart through p0, the view that was tapped.
        target.menuRightControl(p0);
      }
    });
    // ivRightMenu01 to 05, ivStartClass and tvStartClass all call onRightMenuSmall with the tapped
    // view. For example, a tap on ivRightMenu03 passes that ImageView, whose getId() equals
    // R.id.ivRightMenu03. Adding another view to this handler means adding a block like this one
    // and a matching cleanup pair in unbind.
    view = Utils.findRequiredView(source, R.id.ivRightMenu01, "field 'ivRightMenu01' and method 'onRightMenuSmall'");
    target.ivRightMenu01 = Utils.castView(view, R.id.ivRightMenu01, "field 'ivRightMenu01'", ImageView.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu02, "field 'ivRightMenu02' and method 'onRightMenuSmall'");
    target.ivRightMenu02 = Utils.castView(view, R.id.ivRightMenu02, "field 'ivRightMenu02'", ImageView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu03, "field 'ivRightMenu03' and method 'onRightMenuSmall'");
    target.ivRightMenu03 = Utils.castView(view, R.id.ivRightMenu03, "field 'ivRightMenu03'", ImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu04, "field 'ivRightMenu04' and method 'onRightMenuSmall'");
    target.ivRightMenu04 = Utils.castView(view, R.id.ivRightMenu04, "field 'ivRightMenu04'", ImageView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu05, "field 'ivRightMenu05' and method 'onRightMenuSmall'");
    target.ivRightMenu05 = Utils.castView(view, R.id.ivRightMenu05, "field 'ivRightMenu05'", ImageView.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    // ivStartClass shares the right-menu handler, and so does the text view tvStartClass, which is
    // bound further down without a field.
    view = Utils.findRequiredView(source, R.id.ivStartClass, "field 'ivStartClass' and method 'onRightMenuSmall'");
    target.ivStartClass = Utils.castView(view, R.id.ivStartClass, "field 'ivStartClass'", ImageView.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    // The page-left and page-right arrows share onPptChange, which receives the tapped arrow as p0
    // to decide the direction.
    view = Utils.findRequiredView(source, R.id.ivPageLeft, "field 'ivPageLeft' and method 'onPptChange'");
    target.ivPageLeft = Utils.castView(view, R.id.ivPageLeft, "field 'ivPageLeft'", ImageView.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPptChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageRight, "field 'ivPageRight' and method 'onPptChange'");
    target.ivPageRight = Utils.castView(view, R.id.ivPageRight, "field 'ivPageRight'", ImageView.class);
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPptChange(p0);
      }
    });
    // The bottom menu bar and the RecyclerView are bound as fields only. Clicks on them, if any
    // are handled, come from elsewhere.
    target.layoutMenuBottomBar = Utils.findRequiredViewAsType(source, R.id.layoutMenuBottomBar, "field 'layoutMenuBottomBar'", LinearLayout.class);
    target.rvPpt = Utils.findRequiredViewAsType(source, R.id.rvPpt, "field 'rvPpt'", RecyclerView.class);
    // castView checks the found view against SelectableRoundedImageView. A different class for
    // this id in the layout makes binding fail here rather than at first use.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onTopBarClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", SelectableRoundedImageView.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    // Each lookup searches from source independently, so a child text view can be bound before its
    // enclosing layout without any ordering issue.
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    // onCountDownTime takes no argument, because this layout is its only caller in this binding.
    view = Utils.findRequiredView(source, R.id.layoutCountDownTime, "field 'layoutCountDownTime' and method 'onCountDownTime'");
    target.layoutCountDownTime = Utils.castView(view, R.id.layoutCountDownTime, "field 'layoutCountDownTime'", LinearLayout.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownTime();
      }
    });
    // Unlike viewMenuRightControl above, this view must be a RelativeLayout. Both views are routed
    // to menuRightControl.
    view = Utils.findRequiredView(source, R.id.viewMenuRightControl2, "field 'viewMenuRightControl2' and method 'menuRightControl'");
    target.viewMenuRightControl2 = Utils.castView(view, R.id.viewMenuRightControl2, "field 'viewMenuRightControl2'", RelativeLayout.class);
    view2131231393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuRightControl(p0);
      }
    });
    // The big right-menu layouts 01, 02, 04, 06 and 07 are ScaleLinearLayout views that share
    // onBigRightMenuClicked, which tells them apart by the p0 it is given.
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu01, "field 'layoutBigRightMenu01' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu01 = Utils.castView(view, R.id.layoutBigRightMenu01, "field 'layoutBigRightMenu01'", ScaleLinearLayout.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu02, "field 'layoutBigRightMenu02' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu02 = Utils.castView(view, R.id.layoutBigRightMenu02, "field 'layoutBigRightMenu02'", ScaleLinearLayout.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu04, "field 'layoutBigRightMenu04' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu04 = Utils.castView(view, R.id.layoutBigRightMenu04, "field 'layoutBigRightMenu04'", ScaleLinearLayout.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu06, "field 'layoutBigRightMenu06' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu06 = Utils.castView(view, R.id.layoutBigRightMenu06, "field 'layoutBigRightMenu06'", ScaleLinearLayout.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu07, "field 'layoutBigRightMenu07' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu07 = Utils.castView(view, R.id.layoutBigRightMenu07, "field 'layoutBigRightMenu07'", ScaleLinearLayout.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    // The close icon of small tools 01 is the only one of its group stored on the activity. The
    // three items ivSmallTools01_1 to _3 bound later call the same onSmallTools01Clicked handler,
    // but they are held only in this class.
    view = Utils.findRequiredView(source, R.id.ivSmallTools01Close, "field 'ivSmallTools01Close' and method 'onSmallTools01Clicked'");
    target.ivSmallTools01Close = Utils.castView(view, R.id.ivSmallTools01Close, "field 'ivSmallTools01Close'", ImageView.class);
    view2131231027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools01Clicked(p0);
      }
    });
    // These three views are bound as fields with no listener: the small tools 01 panel and the
    // time bar text and its container.
    target.layoutSmallTools01 = Utils.findRequiredViewAsType(source, R.id.layoutSmallTools01, "field 'layoutSmallTools01'", LinearLayout.class);
    target.tvTimeBar = Utils.findRequiredViewAsType(source, R.id.tvTimeBar, "field 'tvTimeBar'", TextView.class);
    target.layoutTimeBar = Utils.findRequiredViewAsType(source, R.id.layoutTimeBar, "field 'layoutTimeBar'", RelativeLayout.class);
    // Two different bottom-bar handlers exist. ivBottomBar02 and ivBottomBar06 go to onBottomBar,
    // while ivBottomBar03 and ivBottomBar05 go to onBottomBarClicked. A new bottom-bar button must
    // pick the intended one.
    view = Utils.findRequiredView(source, R.id.ivBottomBar02, "field 'ivBottomBar02' and method 'onBottomBar'");
    target.ivBottomBar02 = Utils.castView(view, R.id.ivBottomBar02, "field 'ivBottomBar02'", ImageView.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBar(p0);
      }
    });
    // Field-only lookups follow, with no listener attached: text and progress views, the container
    // layouts for small tools 03 to 05, and the title.
    target.tvBottomBar03 = Utils.findRequiredViewAsType(source, R.id.tvBottomBar03, "field 'tvBottomBar03'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.pppp = Utils.findRequiredViewAsType(source, R.id.pppp, "field 'pppp'", FrameLayout.class);
    target.layoutSmallTools03 = Utils.findRequiredViewAsType(source, R.id.layoutSmallTools03, "field 'layoutSmallTools03'", LinearLayout.class);
    target.layoutSmallTools04 = Utils.findRequiredViewAsType(source, R.id.layoutSmallTools04, "field 'layoutSmallTools04'", LinearLayout.class);
    target.layoutSmallTools05 = Utils.findRequiredViewAsType(source, R.id.layoutSmallTools05, "field 'layoutSmallTools05'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The five star image views are only assigned for the activity to update. None of them is
    // clickable through this binding.
    target.ivStar01 = Utils.findRequiredViewAsType(source, R.id.ivStar01, "field 'ivStar01'", ImageView.class);
    target.ivStar02 = Utils.findRequiredViewAsType(source, R.id.ivStar02, "field 'ivStar02'", ImageView.class);
    target.ivStar03 = Utils.findRequiredViewAsType(source, R.id.ivStar03, "field 'ivStar03'", ImageView.class);
    target.ivStar04 = Utils.findRequiredViewAsType(source, R.id.ivStar04, "field 'ivStar04'", ImageView.class);
    target.ivStar05 = Utils.findRequiredViewAsType(source, R.id.ivStar05, "field 'ivStar05'", ImageView.class);
    target.mainFrameLayout = Utils.findRequiredViewAsType(source, R.id.mainFrameLayout, "field 'mainFrameLayout'", FrameLayout.class);
    // The four narrow icons share onNarrowIconClicked and are distinguished by the view passed as
    // p0.
    view = Utils.findRequiredView(source, R.id.ivNarrowIcon01, "field 'ivNarrowIcon01' and method 'onNarrowIconClicked'");
    target.ivNarrowIcon01 = Utils.castView(view, R.id.ivNarrowIcon01, "field 'ivNarrowIcon01'", ImageView.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNarrowIconClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNarrowIcon02, "field 'ivNarrowIcon02' and method 'onNarrowIconClicked'");
    target.ivNarrowIcon02 = Utils.castView(view, R.id.ivNarrowIcon02, "field 'ivNarrowIcon02'", ImageView.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNarrowIconClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNarrowIcon03, "field 'ivNarrowIcon03' and method 'onNarrowIconClicked'");
    target.ivNarrowIcon03 = Utils.castView(view, R.id.ivNarrowIcon03, "field 'ivNarrowIcon03'", ImageView.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNarrowIconClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNarrowIcon04, "field 'ivNarrowIcon04' and method 'onNarrowIconClicked'");
    target.ivNarrowIcon04 = Utils.castView(view, R.id.ivNarrowIcon04, "field 'ivNarrowIcon04'", ImageView.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNarrowIconClicked(p0);
      }
    });
    // This is the second bottom-bar handler, used by ivBottomBar03 and ivBottomBar05.
    view = Utils.findRequiredView(source, R.id.ivBottomBar03, "field 'ivBottomBar03' and method 'onBottomBarClicked'");
    target.ivBottomBar03 = Utils.castView(view, R.id.ivBottomBar03, "field 'ivBottomBar03'", ImageView.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBottomBar05, "field 'ivBottomBar05' and method 'onBottomBarClicked'");
    target.ivBottomBar05 = Utils.castView(view, R.id.ivBottomBar05, "field 'ivBottomBar05'", ImageView.class);
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClicked(p0);
      }
    });
    // ivBottomBar06 returns to onBottomBar, the handler also used by ivBottomBar02.
    view = Utils.findRequiredView(source, R.id.ivBottomBar06, "field 'ivBottomBar06' and method 'onBottomBar'");
    target.ivBottomBar06 = Utils.castView(view, R.id.ivBottomBar06, "field 'ivBottomBar06'", ImageView.class);
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBar(p0);
      }
    });
    // ivPL and ivPR use the one-argument onViewClicked, so they pass the tapped view. The
    // layoutMenuRight listener calls the no-argument overload.
    view = Utils.findRequiredView(source, R.id.ivPL, "field 'ivPL' and method 'onViewClicked'");
    target.ivPL = Utils.castView(view, R.id.ivPL, "field 'ivPL'", ImageView.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPR, "field 'ivPR' and method 'onViewClicked'");
    target.ivPR = Utils.castView(view, R.id.ivPR, "field 'ivPR'", ImageView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This block holds only fields for the activity to change: the frame layout, the circle
    // RoundTextViews including circleBuildingReference, and the page indicators.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.circle01 = Utils.findRequiredViewAsType(source, R.id.circle01, "field 'circle01'", RoundTextView.class);
    target.circle02 = Utils.findRequiredViewAsType(source, R.id.circle02, "field 'circle02'", RoundTextView.class);
    target.circleBuildingReference = Utils.findRequiredViewAsType(source, R.id.circleBuildingReference, "field 'circleBuildingReference'", RoundTextView.class);
    target.circle03 = Utils.findRequiredViewAsType(source, R.id.circle03, "field 'circle03'", RoundTextView.class);
    target.circle04 = Utils.findRequiredViewAsType(source, R.id.circle04, "field 'circle04'", RoundTextView.class);
    target.circle05 = Utils.findRequiredViewAsType(source, R.id.circle05, "field 'circle05'", RoundTextView.class);
    // The layout ids here use underscores, such as tv_onePage and li_page, while the fields are
    // camel case. The description string always names the field.
    target.tvOnePage = Utils.findRequiredViewAsType(source, R.id.tv_onePage, "field 'tvOnePage'", TextView.class);
    target.tvTwoPage = Utils.findRequiredViewAsType(source, R.id.tv_twoPage, "field 'tvTwoPage'", TextView.class);
    target.liPage = Utils.findRequiredViewAsType(source, R.id.li_page, "field 'liPage'", LinearLayout.class);
    target.tvCountDownTime2 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime2, "field 'tvCountDownTime2'", TextView.class);
    // The second countdown layout uses its own no-argument handler, onCountDownTimeOther, separate
    // from onCountDownTime.
    view = Utils.findRequiredView(source, R.id.layoutCountDownTime2, "field 'layoutCountDownTime2' and method 'onCountDownTimeOther'");
    target.layoutCountDownTime2 = Utils.castView(view, R.id.layoutCountDownTime2, "field 'layoutCountDownTime2'", LinearLayout.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownTimeOther();
      }
    });
    // From here on, views are bound for their click only and never assigned to the activity. The
    // cached field in this class is the sole reference that unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.tvStartClass, "method 'onRightMenuSmall'");
    view2131231349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    // onBackClicked takes no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // These three items share the handler of ivSmallTools01Close. The handler therefore sees four
    // possible p0 views for small tools 01.
    view = Utils.findRequiredView(source, R.id.ivSmallTools01_1, "method 'onSmallTools01Clicked'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools01Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallTools01_2, "method 'onSmallTools01Clicked'");
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools01Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallTools01_3, "method 'onSmallTools01Clicked'");
    view2131231030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools01Clicked(p0);
      }
    });
    // Small tools 03 routes its close icon and three item layouts to onSmallTools03Clicked, which
    // must branch on p0 to tell close from selection.
    view = Utils.findRequiredView(source, R.id.ivSmallTools03Close, "method 'onSmallTools03Clicked'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools03Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools03_1, "method 'onSmallTools03Clicked'");
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools03Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools03_2, "method 'onSmallTools03Clicked'");
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools03Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools03_3, "method 'onSmallTools03Clicked'");
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools03Clicked(p0);
      }
    });
    // Small tools 04 follows the same pattern as 03: one close icon and three items, all sent to
    // onSmallTools04Clicked.
    view = Utils.findRequiredView(source, R.id.ivSmallTools04Close, "method 'onSmallTools04Clicked'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools04Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools04_1, "method 'onSmallTools04Clicked'");
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools04Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools04_2, "method 'onSmallTools04Clicked'");
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools04Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools04_3, "method 'onSmallTools04Clicked'");
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools04Clicked(p0);
      }
    });
    // Small tools 05 has a close icon and four item layouts, from _1 to _4, all sent to
    // onSmallTools05Clicked.
    view = Utils.findRequiredView(source, R.id.ivSmallTools05Close, "method 'onSmallTools05Clicked'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools05_1, "method 'onSmallTools05Clicked'");
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools05_2, "method 'onSmallTools05Clicked'");
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools05_3, "method 'onSmallTools05Clicked'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools05_4, "method 'onSmallTools05Clicked'");
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    // iv10 calls onTop with no argument. It is held only here and is the last listener detached in
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv10, "method 'onTop'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTop();
      }
    });
  }

  /**
   * Clears every activity field set by the constructor, then detaches every listener. It must be
   * called at most once per instance.
   */
  @Override
  public void unbind() {
    // The local copy lets the instance field be cleared first while the activity can still be
    // reached for the cleanup below.
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means that even if a later step throws, a repeated call is
    // still rejected.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree. Any use of these fields
    // after unbind sees null.
    target.mainView = null;
    target.webView = null;
    target.layoutMenuRight = null;
    // The untyped viewMenuRightControl field is cleared here along with the typed ones.
    target.viewMenuRightControl = null;
    target.ivRightMenu01 = null;
    target.ivRightMenu02 = null;
    target.ivRightMenu03 = null;
    target.ivRightMenu04 = null;
    target.ivRightMenu05 = null;
    target.ivStartClass = null;
    target.ivPageLeft = null;
    target.ivPageRight = null;
    target.layoutMenuBottomBar = null;
    target.rvPpt = null;
    target.ivHead = null;
    target.tvCountDownTime = null;
    target.layoutCountDownTime = null;
    target.viewMenuRightControl2 = null;
    target.layoutBigRightMenu01 = null;
    target.layoutBigRightMenu02 = null;
    target.layoutBigRightMenu04 = null;
    target.layoutBigRightMenu06 = null;
    target.layoutBigRightMenu07 = null;
    target.ivSmallTools01Close = null;
    target.layoutSmallTools01 = null;
    target.tvTimeBar = null;
    target.layoutTimeBar = null;
    target.ivBottomBar02 = null;
    target.tvBottomBar03 = null;
    target.tvProgress = null;
    target.pppp = null;
    target.layoutSmallTools03 = null;
    target.layoutSmallTools04 = null;
    target.layoutSmallTools05 = null;
    target.title = null;
    target.ivStar01 = null;
    target.ivStar02 = null;
    target.ivStar03 = null;
    target.ivStar04 = null;
    target.ivStar05 = null;
    target.mainFrameLayout = null;
    target.ivNarrowIcon01 = null;
    target.ivNarrowIcon02 = null;
    target.ivNarrowIcon03 = null;
    target.ivNarrowIcon04 = null;
    target.ivBottomBar03 = null;
    target.ivBottomBar05 = null;
    target.ivBottomBar06 = null;
    target.ivPL = null;
    target.ivPR = null;
    target.framelayout = null;
    target.circle01 = null;
    target.circle02 = null;
    target.circleBuildingReference = null;
    target.circle03 = null;
    target.circle04 = null;
    target.circle05 = null;
    target.tvOnePage = null;
    target.tvTwoPage = null;
    target.liPage = null;
    target.tvCountDownTime2 = null;
    // This is the last activity field. Views bound only for clicks, such as ivBack, have no
    // activity field and are handled solely in the listener section below.
    target.layoutCountDownTime2 = null;

    // Each listener is an anonymous class that captures the final target parameter. Removing it
    // breaks the view-to-listener-to-activity chain, and nulling the cached field then releases
    // the view from this object.
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    // tvStartClass, ivBack and the small tool items from here on exist only in this class.
    // Skipping their pairs would leave their listeners holding the activity.
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    // Every cached view is released with the same two steps, and each listener added in the
    // constructor has a matching pair in this method.
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
  }
}
