/*
 * Collects the views of a screen with a CoordinatorLayout root: a done button, two text inputs,
 * two TextInputLayouts, a RecyclerView list, and nested bindings for a toolbar header, a progress
 * layout and a text-input form footer. Nothing is looked up here; the constructor only stores what
 * it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputListBinding implements ViewBinding {
        @NonNull
        public final CoordinatorLayout root;

        /**
         * headerSection and footerSection are whole nested bindings of other layouts, each with
         * its own getRoot.
         */
        @NonNull
        public final ToolbarBinding headerSection;

        @NonNull
        public final Button doneButton;

        @NonNull
        public final TextInputEditText primaryInput;

        @NonNull
        public final TextInputEditText secondaryInput;

        /**
         * A nested ProgressBinding; its views are reached through that binding's own fields.
         */
        @NonNull
        public final ProgressBinding toolbarInclude;

        @NonNull
        public final RecyclerView itemList;

        @NonNull
        public final TextInputLayout primaryInputLayout;

        @NonNull
        public final TextInputLayout secondaryInputLayout;

        @NonNull
        public final TextInputFormBinding footerSection;

        /**
         * All ten references are stored as passed, in the same order as the fields.
         */
        public InputListBinding(@NonNull CoordinatorLayout root,
                        @NonNull ToolbarBinding headerSection,
                        @NonNull Button doneButton, @NonNull TextInputEditText primaryInput,
                        @NonNull TextInputEditText secondaryInput,
                        @NonNull ProgressBinding toolbarInclude, @NonNull RecyclerView itemList,
                        @NonNull TextInputLayout primaryInputLayout,
                        @NonNull TextInputLayout secondaryInputLayout,
                        @NonNull TextInputFormBinding footerSection) {
                this.root = root;
                this.headerSection = headerSection;
                this.doneButton = doneButton;
                this.primaryInput = primaryInput;
                this.secondaryInput = secondaryInput;
                this.toolbarInclude = toolbarInclude;
                this.itemList = itemList;
                this.primaryInputLayout = primaryInputLayout;
                this.secondaryInputLayout = secondaryInputLayout;
                this.footerSection = footerSection;
        }

        @Override
        @NonNull
        public final View getRoot() {
                // Returns the CoordinatorLayout root, not the root of any nested binding.
                return root;
        }

}
