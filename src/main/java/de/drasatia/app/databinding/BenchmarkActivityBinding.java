/*
 * Holds typed references to the root and the five children of the benchmark_activity layout, so
 * callers use fields instead of searching by id. Both inflate overloads end in bind, which looks
 * the children up in a fixed order. It builds an instance only when every child is found, and
 * otherwise throws before any instance exists. All fields are final and set once by the private
 * constructor.
 */
package de.drasatia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import de.drasatia.app.R;

public final class BenchmarkActivityBinding implements ViewBinding {
  /**
   * The view bind received, cast to the layout's root type; getRoot hands back this same object.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final RelativeLayout benchmarkContainer;

  @NonNull
  public final TextView benchmarkDescription;

  @NonNull
  public final CircularProgressBar benchmarkProgressbar;

  @NonNull
  public final TextView benchmarkTextView;

  @NonNull
  public final Space space;

  private BenchmarkActivityBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull RelativeLayout benchmarkContainer, @NonNull TextView benchmarkDescription,
      @NonNull CircularProgressBar benchmarkProgressbar, @NonNull TextView benchmarkTextView,
      @NonNull Space space) {
    this.rootView = rootView;
    this.benchmarkContainer = benchmarkContainer;
    this.benchmarkDescription = benchmarkDescription;
    this.benchmarkProgressbar = benchmarkProgressbar;
    this.benchmarkTextView = benchmarkTextView;
    this.space = space;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenchmarkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenchmarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent is passed so the root can get layout params suited
    // to it, and the addView below attaches only on request. With attachToParent true the parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.benchmark_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenchmarkActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block is the single failure exit: each break leaves id holding the lookup that
    // just failed, and the children after it are not searched.
    missingId: {
      id = R.id.benchmark_container;
      RelativeLayout benchmarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (benchmarkContainer == null) {
        break missingId;
      }

      id = R.id.benchmark_description;
      TextView benchmarkDescription = ViewBindings.findChildViewById(rootView, id);
      if (benchmarkDescription == null) {
        break missingId;
      }

      // Example: if container and description are found but this lookup returns null, id stays
      // R.id.benchmark_progressbar, the message names that resource, and the text view and space
      // are never looked up.
      id = R.id.benchmark_progressbar;
      CircularProgressBar benchmarkProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (benchmarkProgressbar == null) {
        break missingId;
      }

      id = R.id.benchmark_textView;
      TextView benchmarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (benchmarkTextView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast expects a PercentRelativeLayout root; any other view type passed to bind throws
      // ClassCastException here instead of the missing-view error.
      return new BenchmarkActivityBinding((PercentRelativeLayout) rootView, benchmarkContainer,
          benchmarkDescription, benchmarkProgressbar, benchmarkTextView, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
