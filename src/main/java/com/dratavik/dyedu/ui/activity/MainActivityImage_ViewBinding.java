/*
 * Connects the views of a MainActivityImage screen to the activity's fields and click handlers,
 * and undoes that link on request. The constructor looks up each view by resource id inside a root
 * view and stores it in a field of the activity, cast to that field's type. For clickable views it
 * also installs a debounced listener that forwards the tap to a method on the activity. Views that
 * carry a listener are kept in this object's own fields so that unbind can detach their listeners
 * later. unbind may follow the constructor at most once: it clears the activity's fields, then
 * removes every listener the constructor installed.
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
import com.dratavik.dyedu.view.ScaleLinearLayout;
import com.dratavik.dyedu.view.course_player.CoursePlayer;
import com.joooonho.SelectableRoundedImageView;

/**
 * Implements butterknife's Unbinder, so the activity can keep this object and call unbind when its
 * views are going away. The object holds no state beyond the target and the views that got
 * listeners.
 */
public class MainActivityImage_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and set to null by unbind,
   * which uses the null as its already-unbound marker. The click listeners do not read this field;
   * they capture the constructor parameter instead.
   */
  private MainActivityImage target;

  /**
   * Each field from here on keeps one view that got a click listener, whether or not the activity
   * also has a field for it. This lets unbind call setOnClickListener(null) on exactly those views
   * without looking them up again.
   */
  private View layoutMenuRightView;
  private View viewMenuRightControlView;
  private View ivRightMenu01View;
  private View ivRightMenu02View;
  private View ivRightMenu03View;
  private View ivRightMenu04View;
  private View ivRightMenu05View;
  private View ivStartClassView;
  private View ivPageLeftView;
  private View ivPageRightView;
  private View ivHeadView;
  private View layoutCountDownTimeView;
  private View viewMenuRightControl2View;
  private View layoutBigRightMenu01View;
  private View layoutBigRightMenu02View;
  private View layoutBigRightMenu04View;
  private View layoutBigRightMenu06View;
  private View layoutBigRightMenu07View;
  private View ivSmallTools01CloseView;
  private View ivBottomBar02View;
  private View ivNarrowIcon01View;
  private View ivNarrowIcon02View;
  private View ivNarrowIcon03View;
  private View ivNarrowIcon04View;
  private View ivBottomBar03View;
  private View ivBottomBar05View;
  private View ivBottomBar06View;
  private View ivPLView;
  private View ivPRView;
  private View layoutCountDownTime2View;
  private View ivFileView;
  /**
   * From this field to the end of the list, none of the views has a matching field on the
   * activity. This reference is therefore the only way unbind can reach them to remove their
   * listeners.
   */
  private View tvStartClassView;
  private View ivBackView;
  private View ivSmallTools01_1View;
  private View ivSmallTools01_2View;
  private View ivSmallTools01_3View;
  private View ivSmallTools03CloseView;
  private View layoutSmallTools03_1View;
  private View layoutSmallTools03_2View;
  private View layoutSmallTools03_3View;
  private View ivSmallTools04CloseView;
  private View layoutSmallTools04_1View;
  private View layoutSmallTools04_2View;
  private View layoutSmallTools04_3View;
  private View ivSmallTools05CloseView;
  private View layoutSmallTools05_1View;
  private View layoutSmallTools05_2View;
  private View layoutSmallTools05_3View;
  private View layoutSmallTools05_4View;
  private View iv10View;

  /**
   * Binds against the activity's own window, searching the decor view for every id. It must run
   * after the activity has set its content view, or the first required lookup fails.
   */
  public MainActivityImage_ViewBinding(MainActivityImage target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds target, using source as the root of every id lookup. Every lookup is required:
   * butterknife's Utils throws IllegalStateException when an id is absent or its view is not of
   * the field's type, with a message built from the description string. The constructor then stops
   * at the first failure, and the fields and listeners set before it stay in place.
   */
  public MainActivityImage_ViewBinding(final MainActivityImage target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener. Its value is
    // copied into the matching ...View field before it is reassigned.
    View view;
    // Plain field bindings like this one use findRequiredViewAsType, which looks up and casts in
    // one call. No reference is kept here, because no listener has to be removed later.
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CoursePlayer.class);
    // A view that also takes clicks is looked up untyped first, then cast for the field. The
    // description names both the field and the handler, so an error about a missing id points at
    // both.
    view = Utils.findRequiredView(source, R.id.layoutMenuRight, "field 'layoutMenuRight' and method 'onViewClicked'");
    target.layoutMenuRight = Utils.castView(view, R.id.layoutMenuRight, "field 'layoutMenuRight'", RelativeLayout.class);
    layoutMenuRightView = view;
    // DebouncingOnClickListener calls doClick only while butterknife's shared enabled flag is set.
    // It clears that flag for all such listeners and sets it again on a later main-thread pass, so
    // a second tap in that gap is dropped, even on another view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the no-argument onViewClicked overload. ivPL and ivPR below call a different
        // overload that receives the clicked view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMenuRightControl, "field 'viewMenuRightControl' and method 'menuRightControl'");
    // Stored as a plain View with no cast, so the layout may put any view type under this id.
    target.viewMenuRightControl = view;
    viewMenuRightControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so one handler can serve several views.
        // viewMenuRightControl2 below calls the same menuRightControl, and this argument is what
        // distinguishes the two calls.
        target.menuRightControl(p0);
      }
    });
    // ivRightMenu01 through ivRightMenu05, ivStartClass and the tvStartClass view further down all
    // forward to onRightMenuSmall with the tapped view. A change to what any of these buttons does
    // therefore belongs in that one handler.
    view = Utils.findRequiredView(source, R.id.ivRightMenu01, "field 'ivRightMenu01' and method 'onRightMenuSmall'");
    target.ivRightMenu01 = Utils.castView(view, R.id.ivRightMenu01, "field 'ivRightMenu01'", ImageView.class);
    ivRightMenu01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu02, "field 'ivRightMenu02' and method 'onRightMenuSmall'");
    target.ivRightMenu02 = Utils.castView(view, R.id.ivRightMenu02, "field 'ivRightMenu02'", ImageView.class);
    ivRightMenu02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu03, "field 'ivRightMenu03' and method 'onRightMenuSmall'");
    target.ivRightMenu03 = Utils.castView(view, R.id.ivRightMenu03, "field 'ivRightMenu03'", ImageView.class);
    ivRightMenu03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu04, "field 'ivRightMenu04' and method 'onRightMenuSmall'");
    target.ivRightMenu04 = Utils.castView(view, R.id.ivRightMenu04, "field 'ivRightMenu04'", ImageView.class);
    ivRightMenu04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu05, "field 'ivRightMenu05' and method 'onRightMenuSmall'");
    target.ivRightMenu05 = Utils.castView(view, R.id.ivRightMenu05, "field 'ivRightMenu05'", ImageView.class);
    ivRightMenu05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStartClass, "field 'ivStartClass' and method 'onRightMenuSmall'");
    target.ivStartClass = Utils.castView(view, R.id.ivStartClass, "field 'ivStartClass'", ImageView.class);
    ivStartClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    // The page-left and page-right arrows share onPptChange, and the handler receives whichever
    // arrow was tapped.
    view = Utils.findRequiredView(source, R.id.ivPageLeft, "field 'ivPageLeft' and method 'onPptChange'");
    target.ivPageLeft = Utils.castView(view, R.id.ivPageLeft, "field 'ivPageLeft'", ImageView.class);
    ivPageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPptChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageRight, "field 'ivPageRight' and method 'onPptChange'");
    target.ivPageRight = Utils.castView(view, R.id.ivPageRight, "field 'ivPageRight'", ImageView.class);
    ivPageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPptChange(p0);
      }
    });
    // The bottom bar container and the RecyclerView are bound without listeners; their contents
    // and click behaviour are left to the activity.
    target.layoutMenuBottomBar = Utils.findRequiredViewAsType(source, R.id.layoutMenuBottomBar, "field 'layoutMenuBottomBar'", LinearLayout.class);
    target.rvPpt = Utils.findRequiredViewAsType(source, R.id.rvPpt, "field 'rvPpt'", RecyclerView.class);
    // ivHead is typed as SelectableRoundedImageView, so the castView check fails at bind time if
    // the layout uses a plain ImageView under this id.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onTopBarClick'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", SelectableRoundedImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarClick(p0);
      }
    });
    // The countdown text is bound on its own. The tap listener goes on the layoutCountDownTime
    // container below rather than on this TextView.
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    // The container calls onCountDownTime, which takes no argument, so the handler cannot tell
    // from the call which view was tapped.
    view = Utils.findRequiredView(source, R.id.layoutCountDownTime, "field 'layoutCountDownTime' and method 'onCountDownTime'");
    target.layoutCountDownTime = Utils.castView(view, R.id.layoutCountDownTime, "field 'layoutCountDownTime'", LinearLayout.class);
    layoutCountDownTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownTime();
      }
    });
    // A second control for the right menu. Unlike viewMenuRightControl it is cast to
    // RelativeLayout, yet both forward to menuRightControl.
    view = Utils.findRequiredView(source, R.id.viewMenuRightControl2, "field 'viewMenuRightControl2' and method 'menuRightControl'");
    target.viewMenuRightControl2 = Utils.castView(view, R.id.viewMenuRightControl2, "field 'viewMenuRightControl2'", RelativeLayout.class);
    viewMenuRightControl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuRightControl(p0);
      }
    });
    // The large right-menu layouts are typed ScaleLinearLayout and share onBigRightMenuClicked,
    // which gets the layout that was tapped.
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu01, "field 'layoutBigRightMenu01' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu01 = Utils.castView(view, R.id.layoutBigRightMenu01, "field 'layoutBigRightMenu01'", ScaleLinearLayout.class);
    layoutBigRightMenu01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu02, "field 'layoutBigRightMenu02' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu02 = Utils.castView(view, R.id.layoutBigRightMenu02, "field 'layoutBigRightMenu02'", ScaleLinearLayout.class);
    layoutBigRightMenu02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu04, "field 'layoutBigRightMenu04' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu04 = Utils.castView(view, R.id.layoutBigRightMenu04, "field 'layoutBigRightMenu04'", ScaleLinearLayout.class);
    layoutBigRightMenu04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu06, "field 'layoutBigRightMenu06' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu06 = Utils.castView(view, R.id.layoutBigRightMenu06, "field 'layoutBigRightMenu06'", ScaleLinearLayout.class);
    layoutBigRightMenu06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBigRightMenu07, "field 'layoutBigRightMenu07' and method 'onBigRightMenuClicked'");
    target.layoutBigRightMenu07 = Utils.castView(view, R.id.layoutBigRightMenu07, "field 'layoutBigRightMenu07'", ScaleLinearLayout.class);
    layoutBigRightMenu07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBigRightMenuClicked(p0);
      }
    });
    // This close icon and the three ivSmallTools01_n items bound near the end all go to
    // onSmallTools01Clicked. That method receives close taps and item taps alike and has only the
    // passed view to separate them.
    view = Utils.findRequiredView(source, R.id.ivSmallTools01Close, "field 'ivSmallTools01Close' and method 'onSmallTools01Clicked'");
    target.ivSmallTools01Close = Utils.castView(view, R.id.ivSmallTools01Close, "field 'ivSmallTools01Close'", ImageView.class);
    ivSmallTools01CloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools01Clicked(p0);
      }
    });
    // The containers and labels for the small tool panels and the time bar are bound as fields
    // only; showing, hiding and filling them is up to the activity.
    target.layoutSmallTools01 = Utils.findRequiredViewAsType(source, R.id.layoutSmallTools01, "field 'layoutSmallTools01'", LinearLayout.class);
    target.tvTimeBar = Utils.findRequiredViewAsType(source, R.id.tvTimeBar, "field 'tvTimeBar'", TextView.class);
    target.layoutTimeBar = Utils.findRequiredViewAsType(source, R.id.layoutTimeBar, "field 'layoutTimeBar'", RelativeLayout.class);
    // ivBottomBar02 and ivBottomBar06 go to onBottomBar, while ivBottomBar03 and ivBottomBar05 go
    // to the separately named onBottomBarClicked. Moving a button between the two groups means
    // changing which method is called here.
    view = Utils.findRequiredView(source, R.id.ivBottomBar02, "field 'ivBottomBar02' and method 'onBottomBar'");
    target.ivBottomBar02 = Utils.castView(view, R.id.ivBottomBar02, "field 'ivBottomBar02'", ImageView.class);
    ivBottomBar02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBar(p0);
      }
    });
    target.tvBottomBar03 = Utils.findRequiredViewAsType(source, R.id.tvBottomBar03, "field 'tvBottomBar03'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.pppp = Utils.findRequiredViewAsType(source, R.id.pppp, "field 'pppp'", FrameLayout.class);
    target.layoutSmallTools03 = Utils.findRequiredViewAsType(source, R.id.layoutSmallTools03, "field 'layoutSmallTools03'", LinearLayout.class);
    target.layoutSmallTools04 = Utils.findRequiredViewAsType(source, R.id.layoutSmallTools04, "field 'layoutSmallTools04'", LinearLayout.class);
    target.layoutSmallTools05 = Utils.findRequiredViewAsType(source, R.id.layoutSmallTools05, "field 'layoutSmallTools05'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The five star images are bound as fields only, with no listener, so taps on them never reach
    // the activity through this class.
    target.ivStar01 = Utils.findRequiredViewAsType(source, R.id.ivStar01, "field 'ivStar01'", ImageView.class);
    target.ivStar02 = Utils.findRequiredViewAsType(source, R.id.ivStar02, "field 'ivStar02'", ImageView.class);
    target.ivStar03 = Utils.findRequiredViewAsType(source, R.id.ivStar03, "field 'ivStar03'", ImageView.class);
    target.ivStar04 = Utils.findRequiredViewAsType(source, R.id.ivStar04, "field 'ivStar04'", ImageView.class);
    target.ivStar05 = Utils.findRequiredViewAsType(source, R.id.ivStar05, "field 'ivStar05'", ImageView.class);
    target.mainFrameLayout = Utils.findRequiredViewAsType(source, R.id.mainFrameLayout, "field 'mainFrameLayout'", FrameLayout.class);
    // The four narrow icons share onNarrowIconClicked, which gets the tapped icon.
    view = Utils.findRequiredView(source, R.id.ivNarrowIcon01, "field 'ivNarrowIcon01' and method 'onNarrowIconClicked'");
    target.ivNarrowIcon01 = Utils.castView(view, R.id.ivNarrowIcon01, "field 'ivNarrowIcon01'", ImageView.class);
    ivNarrowIcon01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNarrowIconClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNarrowIcon02, "field 'ivNarrowIcon02' and method 'onNarrowIconClicked'");
    target.ivNarrowIcon02 = Utils.castView(view, R.id.ivNarrowIcon02, "field 'ivNarrowIcon02'", ImageView.class);
    ivNarrowIcon02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNarrowIconClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNarrowIcon03, "field 'ivNarrowIcon03' and method 'onNarrowIconClicked'");
    target.ivNarrowIcon03 = Utils.castView(view, R.id.ivNarrowIcon03, "field 'ivNarrowIcon03'", ImageView.class);
    ivNarrowIcon03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNarrowIconClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNarrowIcon04, "field 'ivNarrowIcon04' and method 'onNarrowIconClicked'");
    target.ivNarrowIcon04 = Utils.castView(view, R.id.ivNarrowIcon04, "field 'ivNarrowIcon04'", ImageView.class);
    ivNarrowIcon04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNarrowIconClicked(p0);
      }
    });
    // Bottom bar buttons 03 and 05 form the onBottomBarClicked group, apart from 02 and 06.
    view = Utils.findRequiredView(source, R.id.ivBottomBar03, "field 'ivBottomBar03' and method 'onBottomBarClicked'");
    target.ivBottomBar03 = Utils.castView(view, R.id.ivBottomBar03, "field 'ivBottomBar03'", ImageView.class);
    ivBottomBar03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBottomBar05, "field 'ivBottomBar05' and method 'onBottomBarClicked'");
    target.ivBottomBar05 = Utils.castView(view, R.id.ivBottomBar05, "field 'ivBottomBar05'", ImageView.class);
    ivBottomBar05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBarClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBottomBar06, "field 'ivBottomBar06' and method 'onBottomBar'");
    target.ivBottomBar06 = Utils.castView(view, R.id.ivBottomBar06, "field 'ivBottomBar06'", ImageView.class);
    ivBottomBar06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomBar(p0);
      }
    });
    // ivPL and ivPR use the onViewClicked overload that takes the view. This is distinct from the
    // no-argument overload called for layoutMenuRight.
    view = Utils.findRequiredView(source, R.id.ivPL, "field 'ivPL' and method 'onViewClicked'");
    target.ivPL = Utils.castView(view, R.id.ivPL, "field 'ivPL'", ImageView.class);
    ivPLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPR, "field 'ivPR' and method 'onViewClicked'");
    target.ivPR = Utils.castView(view, R.id.ivPR, "field 'ivPR'", ImageView.class);
    ivPRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The circle labels, circleBuildingReference included, are RoundTextView fields. Because
    // findRequiredViewAsType checks the type, a plain TextView under one of these ids fails at
    // bind time.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.circle01 = Utils.findRequiredViewAsType(source, R.id.circle01, "field 'circle01'", RoundTextView.class);
    target.circle02 = Utils.findRequiredViewAsType(source, R.id.circle02, "field 'circle02'", RoundTextView.class);
    target.circleBuildingReference = Utils.findRequiredViewAsType(source, R.id.circleBuildingReference, "field 'circleBuildingReference'", RoundTextView.class);
    target.circle03 = Utils.findRequiredViewAsType(source, R.id.circle03, "field 'circle03'", RoundTextView.class);
    target.circle04 = Utils.findRequiredViewAsType(source, R.id.circle04, "field 'circle04'", RoundTextView.class);
    target.circle05 = Utils.findRequiredViewAsType(source, R.id.circle05, "field 'circle05'", RoundTextView.class);
    // These resource ids use underscores (tv_onePage, tv_twoPage, li_page) while the fields use
    // camel case, so only these lines link each id to its field.
    target.tvOnePage = Utils.findRequiredViewAsType(source, R.id.tv_onePage, "field 'tvOnePage'", TextView.class);
    target.tvTwoPage = Utils.findRequiredViewAsType(source, R.id.tv_twoPage, "field 'tvTwoPage'", TextView.class);
    target.liPage = Utils.findRequiredViewAsType(source, R.id.li_page, "field 'liPage'", LinearLayout.class);
    target.tvCountDownTime2 = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime2, "field 'tvCountDownTime2'", TextView.class);
    // The second countdown container calls onCountDownTimeOther, a separate no-argument method
    // from the one used by layoutCountDownTime.
    view = Utils.findRequiredView(source, R.id.layoutCountDownTime2, "field 'layoutCountDownTime2' and method 'onCountDownTimeOther'");
    target.layoutCountDownTime2 = Utils.castView(view, R.id.layoutCountDownTime2, "field 'layoutCountDownTime2'", LinearLayout.class);
    layoutCountDownTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountDownTimeOther();
      }
    });
    // onDownLoadFile receives no view, and this icon is its only caller in this class.
    view = Utils.findRequiredView(source, R.id.ivFile, "field 'ivFile' and method 'onDownLoadFile'");
    target.ivFile = Utils.castView(view, R.id.ivFile, "field 'ivFile'", ImageView.class);
    ivFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownLoadFile();
      }
    });
    // From here on the views get listeners only. The description names just the method, the
    // activity has no field for these views, and the ...View field of this class is the sole
    // reference kept.
    view = Utils.findRequiredView(source, R.id.tvStartClass, "method 'onRightMenuSmall'");
    tvStartClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightMenuSmall(p0);
      }
    });
    // onBackClicked takes no argument, and ivBack is the only view here that calls it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The three ivSmallTools01_n items join the ivSmallTools01Close icon bound earlier in calling
    // onSmallTools01Clicked.
    view = Utils.findRequiredView(source, R.id.ivSmallTools01_1, "method 'onSmallTools01Clicked'");
    ivSmallTools01_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools01Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallTools01_2, "method 'onSmallTools01Clicked'");
    ivSmallTools01_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools01Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSmallTools01_3, "method 'onSmallTools01Clicked'");
    ivSmallTools01_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools01Clicked(p0);
      }
    });
    // For tool panel 03, the close icon and the three item layouts all call onSmallTools03Clicked
    // with the tapped view. Panels 04 and 05 below repeat this pattern.
    view = Utils.findRequiredView(source, R.id.ivSmallTools03Close, "method 'onSmallTools03Clicked'");
    ivSmallTools03CloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools03Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools03_1, "method 'onSmallTools03Clicked'");
    layoutSmallTools03_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools03Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools03_2, "method 'onSmallTools03Clicked'");
    layoutSmallTools03_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools03Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools03_3, "method 'onSmallTools03Clicked'");
    layoutSmallTools03_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools03Clicked(p0);
      }
    });
    // For panel 04, the close icon and its three items share onSmallTools04Clicked.
    view = Utils.findRequiredView(source, R.id.ivSmallTools04Close, "method 'onSmallTools04Clicked'");
    ivSmallTools04CloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools04Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools04_1, "method 'onSmallTools04Clicked'");
    layoutSmallTools04_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools04Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools04_2, "method 'onSmallTools04Clicked'");
    layoutSmallTools04_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools04Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools04_3, "method 'onSmallTools04Clicked'");
    layoutSmallTools04_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools04Clicked(p0);
      }
    });
    // Panel 05 has four item layouts, and all of them share onSmallTools05Clicked with the panel's
    // close icon.
    view = Utils.findRequiredView(source, R.id.ivSmallTools05Close, "method 'onSmallTools05Clicked'");
    ivSmallTools05CloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools05_1, "method 'onSmallTools05Clicked'");
    layoutSmallTools05_1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools05_2, "method 'onSmallTools05Clicked'");
    layoutSmallTools05_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools05_3, "method 'onSmallTools05Clicked'");
    layoutSmallTools05_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSmallTools05_4, "method 'onSmallTools05Clicked'");
    layoutSmallTools05_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallTools05Clicked(p0);
      }
    });
    // iv10 is bound last and calls the no-argument onTop. A missing iv10 id therefore fails only
    // after every earlier binding has been made.
    view = Utils.findRequiredView(source, R.id.iv10, "method 'onTop'");
    iv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTop();
      }
    });
  }

  /**
   * Detaches this binding. It clears the activity's view fields, then removes the listeners and
   * drops the views this object holds. Call it once, when the views are being discarded; a second
   * call throws.
   */
  @Override
  public void unbind() {
    // Reads the target into a local before the field is cleared, so the check and the nulling
    // below work on the same activity.
    MainActivityImage target = this.target;
    // A null target means unbind already ran, since unbind is the only code here that sets it to
    // null. A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so if a later step throws, another call reports the bindings
    // as cleared rather than running the steps again.
    this.target = null;

    // Only fields the constructor assigned on the activity are reset here. The views that have
    // listeners but no activity field are handled in the next block.
    target.mainView = null;
    target.webView = null;
    target.layoutMenuRight = null;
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
    target.layoutCountDownTime2 = null;
    target.ivFile = null;

    // Listeners are removed explicitly because each one captured the activity when it was created,
    // and nulling this.target does not reach them. Without this step a view could still call into
    // the activity and keep it from being garbage-collected.
    layoutMenuRightView.setOnClickListener(null);
    layoutMenuRightView = null;
    viewMenuRightControlView.setOnClickListener(null);
    viewMenuRightControlView = null;
    ivRightMenu01View.setOnClickListener(null);
    ivRightMenu01View = null;
    ivRightMenu02View.setOnClickListener(null);
    ivRightMenu02View = null;
    ivRightMenu03View.setOnClickListener(null);
    ivRightMenu03View = null;
    ivRightMenu04View.setOnClickListener(null);
    ivRightMenu04View = null;
    ivRightMenu05View.setOnClickListener(null);
    ivRightMenu05View = null;
    ivStartClassView.setOnClickListener(null);
    ivStartClassView = null;
    ivPageLeftView.setOnClickListener(null);
    ivPageLeftView = null;
    ivPageRightView.setOnClickListener(null);
    ivPageRightView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    layoutCountDownTimeView.setOnClickListener(null);
    layoutCountDownTimeView = null;
    viewMenuRightControl2View.setOnClickListener(null);
    viewMenuRightControl2View = null;
    layoutBigRightMenu01View.setOnClickListener(null);
    layoutBigRightMenu01View = null;
    layoutBigRightMenu02View.setOnClickListener(null);
    layoutBigRightMenu02View = null;
    layoutBigRightMenu04View.setOnClickListener(null);
    layoutBigRightMenu04View = null;
    layoutBigRightMenu06View.setOnClickListener(null);
    layoutBigRightMenu06View = null;
    layoutBigRightMenu07View.setOnClickListener(null);
    layoutBigRightMenu07View = null;
    ivSmallTools01CloseView.setOnClickListener(null);
    ivSmallTools01CloseView = null;
    ivBottomBar02View.setOnClickListener(null);
    ivBottomBar02View = null;
    ivNarrowIcon01View.setOnClickListener(null);
    ivNarrowIcon01View = null;
    ivNarrowIcon02View.setOnClickListener(null);
    ivNarrowIcon02View = null;
    ivNarrowIcon03View.setOnClickListener(null);
    ivNarrowIcon03View = null;
    ivNarrowIcon04View.setOnClickListener(null);
    ivNarrowIcon04View = null;
    ivBottomBar03View.setOnClickListener(null);
    ivBottomBar03View = null;
    ivBottomBar05View.setOnClickListener(null);
    ivBottomBar05View = null;
    ivBottomBar06View.setOnClickListener(null);
    ivBottomBar06View = null;
    ivPLView.setOnClickListener(null);
    ivPLView = null;
    ivPRView.setOnClickListener(null);
    ivPRView = null;
    layoutCountDownTime2View.setOnClickListener(null);
    layoutCountDownTime2View = null;
    ivFileView.setOnClickListener(null);
    ivFileView = null;
    // The views that have listeners but no activity field are cleared the same way; these
    // references are the only handles this class has on them.
    tvStartClassView.setOnClickListener(null);
    tvStartClassView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSmallTools01_1View.setOnClickListener(null);
    ivSmallTools01_1View = null;
    ivSmallTools01_2View.setOnClickListener(null);
    ivSmallTools01_2View = null;
    ivSmallTools01_3View.setOnClickListener(null);
    ivSmallTools01_3View = null;
    ivSmallTools03CloseView.setOnClickListener(null);
    ivSmallTools03CloseView = null;
    layoutSmallTools03_1View.setOnClickListener(null);
    layoutSmallTools03_1View = null;
    layoutSmallTools03_2View.setOnClickListener(null);
    layoutSmallTools03_2View = null;
    layoutSmallTools03_3View.setOnClickListener(null);
    layoutSmallTools03_3View = null;
    ivSmallTools04CloseView.setOnClickListener(null);
    ivSmallTools04CloseView = null;
    layoutSmallTools04_1View.setOnClickListener(null);
    layoutSmallTools04_1View = null;
    layoutSmallTools04_2View.setOnClickListener(null);
    layoutSmallTools04_2View = null;
    layoutSmallTools04_3View.setOnClickListener(null);
    layoutSmallTools04_3View = null;
    ivSmallTools05CloseView.setOnClickListener(null);
    ivSmallTools05CloseView = null;
    layoutSmallTools05_1View.setOnClickListener(null);
    layoutSmallTools05_1View = null;
    layoutSmallTools05_2View.setOnClickListener(null);
    layoutSmallTools05_2View = null;
    layoutSmallTools05_3View.setOnClickListener(null);
    layoutSmallTools05_3View = null;
    layoutSmallTools05_4View.setOnClickListener(null);
    layoutSmallTools05_4View = null;
    // This is the last listener removed. Afterwards the object holds no views and no activity.
    iv10View.setOnClickListener(null);
    iv10View = null;
  }
}
