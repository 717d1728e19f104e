/*
 * Checks that a shimmer placeholder layout for a graph contains all of its expected views, then
 * wraps the ShimmerFrameLayout root. bind looks up six amount placeholders, a bar graph view,
 * thirty-one numbered bars and a line inside that bar graph, and seven day placeholders, in that
 * order. Only the root is stored, so the lookups serve to verify the layout's shape. A missing
 * view makes bind throw NullPointerException naming its id, and getRoot is how the layout is
 * reached afterwards.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltabex.payway.R;
import com.daltabex.payway.core.ui.view.ShimmerView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerGraphBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  /**
   * Takes only the root, so this constructor does no checking; bind is where the layout's contents
   * are verified.
   */
  public ShimmerGraphBinding(@NonNull final ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first miss: id, or childId inside the bar graph,
   * is set before each lookup, so the label jumped to still holds the id that failed. For example,
   * with amount4 missing, amount1 to amount3 are found, id stays at R.id.amount4 and the exception
   * names amount4.
   */
  @NonNull
  public static ShimmerGraphBinding bind(@NonNull final View view) {
    int id;
    // Any break out of this block, including those from the day lookups further down, falls
    // through to the throw that names id through view's resources.
    missingId: {
      id = R.id.amount1;
      final ShimmerView amount1 = ViewBindings.findChildViewById(view, id);
      if (amount1 == null) {
        break missingId;
      }

      id = R.id.amount2;
      final ShimmerView amount2 = ViewBindings.findChildViewById(view, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.amount3;
      final ShimmerView amount3 = ViewBindings.findChildViewById(view, id);
      if (amount3 == null) {
        break missingId;
      }

      id = R.id.amount4;
      final ShimmerView amount4 = ViewBindings.findChildViewById(view, id);
      if (amount4 == null) {
        break missingId;
      }

      id = R.id.amount5;
      final ShimmerView amount5 = ViewBindings.findChildViewById(view, id);
      if (amount5 == null) {
        break missingId;
      }

      id = R.id.amount6;
      final ShimmerView amount6 = ViewBindings.findChildViewById(view, id);
      if (amount6 == null) {
        break missingId;
      }

      id = R.id.barGraph;
      // Kept as a plain View because it is searched again for its own children below and only cast
      // afterwards.
      final View barGraph = ViewBindings.findChildViewById(view, id);
      if (barGraph == null) {
        break missingId;
      }

      // Views missing inside the bar graph are reported against the bar graph view
      int childId;
      // The bars are checked in string order of their names (graph1, graph10 to graph19, graph2,
      // graph20 and so on), so when several are missing the first reported is the first in that
      // order: with graph2 and graph15 both absent, the message names graph15.
      missingChildId: {
        childId = R.id.graph1;
        final ShimmerView graph1 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph1 == null) {
          break missingChildId;
        }

        childId = R.id.graph10;
        final ShimmerView graph10 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph10 == null) {
          break missingChildId;
        }

        childId = R.id.graph11;
        final ShimmerView graph11 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph11 == null) {
          break missingChildId;
        }

        childId = R.id.graph12;
        final ShimmerView graph12 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph12 == null) {
          break missingChildId;
        }

        childId = R.id.graph13;
        final ShimmerView graph13 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph13 == null) {
          break missingChildId;
        }

        childId = R.id.graph14;
        final ShimmerView graph14 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph14 == null) {
          break missingChildId;
        }

        childId = R.id.graph15;
        final ShimmerView graph15 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph15 == null) {
          break missingChildId;
        }

        childId = R.id.graph16;
        final ShimmerView graph16 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph16 == null) {
          break missingChildId;
        }

        childId = R.id.graph17;
        final ShimmerView graph17 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph17 == null) {
          break missingChildId;
        }

        childId = R.id.graph18;
        final ShimmerView graph18 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph18 == null) {
          break missingChildId;
        }

        childId = R.id.graph19;
        final ShimmerView graph19 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph19 == null) {
          break missingChildId;
        }

        childId = R.id.graph2;
        final ShimmerView graph2 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph2 == null) {
          break missingChildId;
        }

        childId = R.id.graph20;
        final ShimmerView graph20 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph20 == null) {
          break missingChildId;
        }

        childId = R.id.graph21;
        final ShimmerView graph21 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph21 == null) {
          break missingChildId;
        }

        childId = R.id.graph22;
        final ShimmerView graph22 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph22 == null) {
          break missingChildId;
        }

        childId = R.id.graph23;
        final ShimmerView graph23 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph23 == null) {
          break missingChildId;
        }

        childId = R.id.graph24;
        final ShimmerView graph24 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph24 == null) {
          break missingChildId;
        }

        childId = R.id.graph25;
        final ShimmerView graph25 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph25 == null) {
          break missingChildId;
        }

        childId = R.id.graph26;
        final ShimmerView graph26 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph26 == null) {
          break missingChildId;
        }

        childId = R.id.graph27;
        final ShimmerView graph27 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph27 == null) {
          break missingChildId;
        }

        childId = R.id.graph28;
        final ShimmerView graph28 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph28 == null) {
          break missingChildId;
        }

        childId = R.id.graph29;
        final ShimmerView graph29 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph29 == null) {
          break missingChildId;
        }

        childId = R.id.graph3;
        final ShimmerView graph3 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph3 == null) {
          break missingChildId;
        }

        childId = R.id.graph30;
        final ShimmerView graph30 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph30 == null) {
          break missingChildId;
        }

        childId = R.id.graph31;
        final ShimmerView graph31 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph31 == null) {
          break missingChildId;
        }

        childId = R.id.graph4;
        final ShimmerView graph4 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph4 == null) {
          break missingChildId;
        }

        childId = R.id.graph5;
        final ShimmerView graph5 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph5 == null) {
          break missingChildId;
        }

        childId = R.id.graph6;
        final ShimmerView graph6 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph6 == null) {
          break missingChildId;
        }

        childId = R.id.graph7;
        final ShimmerView graph7 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph7 == null) {
          break missingChildId;
        }

        childId = R.id.graph8;
        final ShimmerView graph8 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph8 == null) {
          break missingChildId;
        }

        childId = R.id.graph9;
        final ShimmerView graph9 = ViewBindings.findChildViewById(barGraph, childId);
        if (graph9 == null) {
          break missingChildId;
        }

        // The line is searched only under barGraph, so a view with that id elsewhere under the
        // root does not satisfy the check.
        childId = R.id.line;
        final View line = ViewBindings.findChildViewById(barGraph, childId);
        if (line == null) {
          break missingChildId;
        }

        // The cast requires the bar graph to be a ConstraintLayout and throws ClassCastException
        // otherwise, before the day placeholders are checked.
        final ConstraintLayout barGraphBinding = (ConstraintLayout) barGraph;
        // The day lookups sit inside the inner block but break to missingId, so a missing day is
        // reported through view and id rather than barGraph and childId; a missing day3, for
        // example, gives an exception naming day3 from the root's resources.
        id = R.id.day1;
        final ShimmerView day1 = ViewBindings.findChildViewById(view, id);
        if (day1 == null) {
          break missingId;
        }

        id = R.id.day2;
        final ShimmerView day2 = ViewBindings.findChildViewById(view, id);
        if (day2 == null) {
          break missingId;
        }

        id = R.id.day3;
        final ShimmerView day3 = ViewBindings.findChildViewById(view, id);
        if (day3 == null) {
          break missingId;
        }

        id = R.id.day4;
        final ShimmerView day4 = ViewBindings.findChildViewById(view, id);
        if (day4 == null) {
          break missingId;
        }

        id = R.id.day5;
        final ShimmerView day5 = ViewBindings.findChildViewById(view, id);
        if (day5 == null) {
          break missingId;
        }

        id = R.id.day6;
        final ShimmerView day6 = ViewBindings.findChildViewById(view, id);
        if (day6 == null) {
          break missingId;
        }

        id = R.id.day7;
        final ShimmerView day7 = ViewBindings.findChildViewById(view, id);
        if (day7 == null) {
          break missingId;
        }

        // Every lookup above has succeeded by this point; the cast requires the root to be a
        // ShimmerFrameLayout.
        return new ShimmerGraphBinding((ShimmerFrameLayout) view);
      }

      // Reached only from a break out of missingChildId, that is a missing bar or line;
      // getResourceName turns childId into the package:id/name form used in the message.
      final String missingChildId = barGraph.getResources().getResourceName(childId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingChildId));
    }

    // Reached from misses among the amounts, the bar graph itself or the days; getResourceName
    // throws Resources.NotFoundException if id has no name.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
