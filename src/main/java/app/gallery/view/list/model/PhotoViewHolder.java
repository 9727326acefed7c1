/*
 * Binds one gallery grid cell: initView looks up the image, recommend badge, checkbox and size
 * label and wires their taps, and bind fills them from a GalleryItem. Only Photo items get
 * content; any other item clears the image and hides the checkbox. The bitmap load starts only
 * when bind gets isScrolling true, so a call with false leaves the current image in place and
 * refreshes just the checkbox.
 */
package app.gallery.view.list.model;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.curt.gtscoloss.R;

import app.gallery.view.list.PhotoUtils;
import app.imageloader.lib.core.BitmapLoader;
import app.imageloader.lib.core.DisplayOptions;
import app.imageloader.lib.core.display.FadeInDisplayer;
import app.imageloader.lib.core.scale.ScaleMode;

public class PhotoViewHolder extends BaseViewHolder {

    public static enum Position {
        LEFT, MIDDLE, RIGHT
    }

    public ImageView imageView;
    public ImageView recommendView;
    public CheckBox checkBox;
    public TextView sizeText;
    public ImageLoader.OnPhotoClickListener clickListener;

    public PhotoViewHolder(View view, Position position, ImageLoader.OnPhotoClickListener listener) {
        super(view, 2);
        switch (position) {
            case LEFT:
                break;
            case MIDDLE:
                break;
            case RIGHT:
                break;
            default:
                break;
        }

        this.clickListener = listener;
    }

    @Override
    public void initView(View view) {

        this.imageView = (ImageView) view.findViewById(R.id.image);
        this.recommendView = (ImageView)view.findViewById(R.id.recommend);
        this.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        this.sizeText = (TextView) view.findViewById(R.id.photo_size);

        // The clickListener field is read when a tap happens, not here, so it only has to be set
        // before the user taps.
        this.imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the image reports the image view and this holder's adapter position to
                // the click listener.
                clickListener.onPhotoClick(imageView, getPosition());
            }
        });
        CheckBox.OnCheckedChangeListener checkboxListener = new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        };

        checkBox.setOnCheckedChangeListener(checkboxListener);

        // Clicks on the checkbox go to a CheckBoxClickListener that is handed this holder.
        checkBox.setOnClickListener(new CheckBoxClickListener(this));
    }

    @Override
    public void bind(GalleryItem item, boolean isScrolling) {
        // Any item that is not a Photo falls to the last branch, which clears the bitmap so a
        // recycled cell shows no stale image.
        if (item instanceof Photo) {
            // GONE removes the badge from layout, unlike INVISIBLE, which keeps its space.
            if(((Photo) item).recommended) {
                recommendView.setVisibility(View.VISIBLE);
            }
            else
                recommendView.setVisibility(View.GONE);
            String path = item.getPath();
            // The size label comes from PhotoUtils, looked up by the photo's key; a text of "12"
            // with suffix "KB" shows as "12KB".
            SizeFormat.Label label = PhotoUtils.find(((Photo) item).getKey());
            // A text of exactly "0" hides the label with INVISIBLE, so the cell layout keeps its
            // space.
            if(!label.text.equals("0")) {
                sizeText.setText(label.text + label.suffix);
                sizeText.setVisibility(View.VISIBLE);
            } else {
                sizeText.setVisibility(View.INVISIBLE);
            }

            if (path != null) {
                imageView.setVisibility(View.VISIBLE);
                // Only this branch starts a bitmap load; with isScrolling false the image view
                // keeps whatever it already shows.
                if (isScrolling) {
                    BitmapLoader loader = BitmapLoader.getInstance();
                    DisplayOptions.Builder options = new DisplayOptions.Builder();
                    options.cacheInMemory = true;
                    // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha,
                    // halving bitmap memory.
                    options.decodingOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.considerExif = true;
                    options.displayer = new FadeInDisplayer(250);
                    options.cacheOnDisk = true;
                    options.scaleMode = ScaleMode.EXACTLY;
                    // The cell shows white while the load runs, then fades the bitmap in over 250
                    // ms.
                    options.loadingImageRes = android.R.color.white;
                    loader.display(path, imageView, options.build());
                    checkBox.setVisibility(View.VISIBLE);
                    // The check state is set on every bind, because a recycled holder still holds
                    // the last item's state.
                    checkBox.setChecked(item.isSelected());
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(item.isSelected());
                }
            } else {

                // With no path, the image is cleared only when isScrolling is true, but the
                // checkbox is hidden either way.
                if (isScrolling) {
                    imageView.setImageBitmap(null);
                    imageView.setVisibility(View.INVISIBLE);
                }
                checkBox.setVisibility(View.INVISIBLE);
            }

        } else {
            imageView.setImageBitmap(null);
            checkBox.setVisibility(View.INVISIBLE);
        }

    }


}
