/*
 * Binds a Section header cell and turns taps on its checkbox into adapter calls. initView looks up
 * the title and checkbox and wires the click. Each tap hands the box's new state and this holder's
 * position to the adapter, then asks the adapter's owner to refresh. bind sets the title and ticks
 * the box when all of the section's photos are selected.
 */
package app.gallery.view.list.model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.curt.gtscoloss.R;

/**
 * Header cell for a Section, showing its title and a select-all checkbox.
 */
public class SectionViewHolder extends BaseViewHolder {

    public TextView titleView;
    public CheckBox checkBox;

    public SectionViewHolder(View view) {
        super(view, 1);
    }

    @Override
    public void initView(View view) {
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.checkBox = (CheckBox) view.findViewById(R.id.selected);
        // A click listener fires only on user taps, so the setChecked calls in bind never report
        // back to the adapter.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {

                    // Both branches report the new checked state and position, then refresh the
                    // owner.
                    adapter.onItemChecked(checkBox.isChecked(), getPosition());
                    //refresh
                    adapter.owner.refresh();
                } else {
                    adapter.onItemChecked(checkBox.isChecked(), getPosition());
                    //refresh
                    adapter.owner.refresh();
                }

            }
        });
    }

    @Override
    public void bind(GalleryItem item, boolean isScrolling) {
        // Any other item type leaves the cell as it was.
        if (item instanceof Section) {
            Section section = (Section) item;
            titleView.setText(section.title);
            // Checked only when every photo is selected; an empty section (0 == 0) shows as
            // checked.
            if (section.photoCount() == section.selectedCount) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }


    }

}
