/*
 * Reports a click on a list item with its position, view and tag.
 */
package app.tasks;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View itemView, Object tag);
}
