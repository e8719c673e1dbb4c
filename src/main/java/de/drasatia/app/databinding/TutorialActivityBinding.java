/*
 * Binds the tutorial_activity layout: a RelativeLayout root holding a ViewPager, a LinearLayout
 * and five plain indicator views. inflate builds the tree and hands it to bind. bind looks up all
 * seven children by id in field order and throws a NullPointerException naming the first one
 * missing. Each field is final and set once by the private constructor, which bind calls only
 * after every lookup has succeeded.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import de.drasatia.app.R;

public final class TutorialActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with this id passes the lookup; callers get no
   * widget-specific methods through these five fields.
   */
  @NonNull
  public final View tutorialIndicator1;

  @NonNull
  public final View tutorialIndicator2;

  @NonNull
  public final View tutorialIndicator3;

  @NonNull
  public final View tutorialIndicator4;

  @NonNull
  public final View tutorialIndicator5;

  /**
   * The five indicator fields are looked up from the root independently of this container; bind
   * does not check whether they sit inside it.
   */
  @NonNull
  public final LinearLayout tutorialIndicators;

  @NonNull
  public final ViewPager tutorialViewPager;

  private TutorialActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull View tutorialIndicator1, @NonNull View tutorialIndicator2,
      @NonNull View tutorialIndicator3, @NonNull View tutorialIndicator4,
      @NonNull View tutorialIndicator5, @NonNull LinearLayout tutorialIndicators,
      @NonNull ViewPager tutorialViewPager) {
    this.rootView = rootView;
    this.tutorialIndicator1 = tutorialIndicator1;
    this.tutorialIndicator2 = tutorialIndicator2;
    this.tutorialIndicator3 = tutorialIndicator3;
    this.tutorialIndicator4 = tutorialIndicator4;
    this.tutorialIndicator5 = tutorialIndicator5;
    this.tutorialIndicators = tutorialIndicators;
    this.tutorialViewPager = tutorialViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; with attachToParent true, a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.tutorial_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // The indicators are checked first, one by one. If indicator3 and the view pager are both
    // absent, id still holds R.id.tutorial_indicator3 when the block exits, so that name is
    // reported.
    missingId: {
      id = R.id.tutorial_indicator1;
      View tutorialIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicator1 == null) {
        break missingId;
      }

      id = R.id.tutorial_indicator2;
      View tutorialIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicator2 == null) {
        break missingId;
      }

      id = R.id.tutorial_indicator3;
      View tutorialIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicator3 == null) {
        break missingId;
      }

      id = R.id.tutorial_indicator4;
      View tutorialIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicator4 == null) {
        break missingId;
      }

      id = R.id.tutorial_indicator5;
      View tutorialIndicator5 = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicator5 == null) {
        break missingId;
      }

      id = R.id.tutorial_indicators;
      LinearLayout tutorialIndicators = ViewBindings.findChildViewById(rootView, id);
      if (tutorialIndicators == null) {
        break missingId;
      }

      id = R.id.tutorial_viewPager;
      ViewPager tutorialViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialViewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all seven views are found.
      return new TutorialActivityBinding((RelativeLayout) rootView, tutorialIndicator1,
          tutorialIndicator2, tutorialIndicator3, tutorialIndicator4, tutorialIndicator5,
          tutorialIndicators, tutorialViewPager);
    }
    // getResourceName gives the full resource name of the stored id, which is used as the suffix
    // of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
