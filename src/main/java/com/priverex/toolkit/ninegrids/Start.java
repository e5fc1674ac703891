/*
 * Lets the user choose one of five grid layouts, then an image, then a crop, and opens the cutting
 * screen for that layout. A tap on a thumbnail checks storage permission, stores the layout's
 * counts in row and column, and starts an image picker. onActivityResult turns the picked Uri into
 * a crop request with aspect column:row. On a successful crop it starts the MakeImagePart screen
 * for that pair, passing the counts and the cropped Uri as extras. onSaveInstanceState and
 * onCreate carry row and column across recreation. onRequestPermissionsResult either asks again or
 * points to app settings when storage access is refused.
 */
package com.priverex.toolkit.ninegrids;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.soundcloud.android.crop.CropImageActivity;
import com.upinsta.R;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import grid.GridImageAdapter;
import androidx.appcompat.app.ActionBar;
import com.soundcloud.android.crop.Crop;
import androidx.appcompat.app.AppCompatActivity;
import utils.MediaOpener;

import java.io.File;
import java.util.Objects;

public class Start extends AppCompatActivity {

    /**
     * mContent, row_content and column_content are parallel arrays indexed by grid position,
     * and they must keep the same length and order. Position 1, for instance, is 2 rows by 3
     * columns.
     */
    public int[] mContent = new int[]{
            R.drawable.three_three,
            R.drawable.three_two,
            R.drawable.three_one,
            R.drawable.two_two,
            R.drawable.two_one};

    // rows of each grid layout
    public int[] row_content = new int[]{
            3, 2, 1, 2, 1
    };

    // columns of each grid layout
    public int[] column_content = new int[]{
            3, 3, 3, 2, 2
    };


    /**
     * Refers to this activity itself; the grid click listener casts it to Activity to start the
     * picker.
     */
    public Context context = this;
    /**
     * These are set on item click and read only when the picker and crop results come back in
     * later callbacks, so they are kept in the saved state for a screen recreated meanwhile.
     */
    public int row , column;
    /**
     * Handles the two steps after a grid tap, told apart by request code: the picker reply starts
     * the crop, and the crop reply starts the cutting screen. Any other code, such as
     * permissionRequestCode, falls through with no action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // REQUEST_PICK is the picker code sent from the item click. The crop aspect is column:row,
        // so if the crop keeps it each cell comes out square: 900x600 with 3 columns and 2 rows
        // gives 300x300 cells.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            Uri source = result.getData();
            // Every crop writes to the same cache file named "cropped", so each new crop replaces
            // the previous one.
            Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
            Crop crop = Crop.of(source, destination);
            crop.withAspect(column, row);
            Intent cropIntent = crop.getIntent(this);
            // The crop reply comes back here with Crop.REQUEST_CROP and takes the else-if branch
            // below.
            startActivityForResult(cropIntent, Crop.REQUEST_CROP);

        } else if (requestCode == Crop.REQUEST_CROP) {
            // A cancelled crop is neither RESULT_OK nor Crop.RESULT_ERROR, so it ends here with no
            // action.
            if (resultCode == RESULT_OK) {
                Intent newIntent = null;
                // Each branch matches one of the five row and column pairs from row_content and
                // column_content. Column 3 with row 2, for instance, selects MakeImagePart32.
                if(column == 3 && row == 3){
                    newIntent = new Intent(this, MakeImagePart33.class);

                }
                else if(column == 3 && row == 2){
                    newIntent = new Intent(this, MakeImagePart32.class);

                }
                else if(column == 3 && row == 1){
                    newIntent = new Intent(this, MakeImagePart31.class);

                }
                else if(column == 2 && row == 2){
                    newIntent = new Intent(this, MakeImagePart22.class);

                }
                else if(column == 2 && row == 1){
                    newIntent = new Intent(this, MakeImagePart21.class);

                }

                // The keys "row", "column" and "urii" must match the ones the cutting screens read
                // in onCreate.
                if (newIntent != null) {
                    //Add row column
                    newIntent.putExtra("row", row);
                    newIntent.putExtra("column", column);
                    // The crop reply is read for its output Uri under MediaStore.EXTRA_OUTPUT. Its
                    // string form travels as "urii", and the cutting screen turns it back into a
                    // Uri with Uri.parse.
                    Uri uri = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    newIntent.putExtra("urii", uri.toString());
                }
                startActivity(newIntent);

            } else if (resultCode == Crop.RESULT_ERROR) {
                // The error reply is read as a Throwable stored under "error", and only its
                // message is shown.
                Toast.makeText(
                        this, ((Throwable) result.getSerializableExtra("error")).getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // row and column are restored first, so a screen recreated while the picker or crop was
        // open still knows which layout was chosen when the replies arrive.
        if (savedInstanceState != null) {
            row = savedInstanceState.getInt("row");
            column = savedInstanceState.getInt("column");
        }
        // This call has to precede setContentView, because window features can't be requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title

        setContentView(R.layout.nine_cut_child_images);

        Toolbar tbar = findViewById(R.id.nineCutToolbar);
        // The toolbar is optional; without it the screen has no up arrow.
        if (tbar != null) {
            getDelegate().setSupportActionBar(tbar);
            ActionBar ab = getSupportActionBar();
            Objects.requireNonNull(ab);
            ab.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        GridView gridView = findViewById(R.id.vincentgridview);
        // The column count comes from MediaOpener.calculateColumns with 120.0F. The adapter is
        // given mContent, so each grid position matches the same index in row_content and
        // column_content.
        gridView.setNumColumns(MediaOpener.calculateColumns(getApplicationContext(), 120.0F));
        gridView.setAdapter(new GridImageAdapter(this, mContent));


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position must fall within the five entries of the parallel arrays, since it indexes
            // them below.
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as denied.
                // From Q on only read access is checked; below Q a missing write or read
                // permission is enough.
                boolean denied = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? ContextCompat.checkSelfPermission(Start.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0
                        : ContextCompat.checkSelfPermission(Start.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0
                        || ContextCompat.checkSelfPermission(Start.this, Manifest.permission.READ_EXTERNAL_STORAGE) != 0;
                // Control falls through this block. row, column and the picker launch below run on
                // every tap, whether a request was just made or a dialog is open.
                if (denied) {
                    // Permission is not granted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // shouldShowRequestPermissionRationale is false both before the first
                        // request and after a refusal with no further asking. In those cases the
                        // system request is made directly; after an ordinary earlier refusal, the
                        // explanation dialog comes first.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(Start.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                    permissionRequestCode);

                        } else {
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(Start.this);
                            dialogBuilder.setTitle(R.string.notification_access_title);
                            dialogBuilder.setMessage(R.string.storage_permission_required);
                            AlertDialog.Builder builder = dialogBuilder
                                    .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    permissionRequestCode);

                                        }
                                    }).setNegativeButton(R.string.cancel_permission,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    dialog.dismiss();
                                                    finish();

                                                }
                                            });

                            // The dialog can't be dismissed by tapping outside it or by Back, so
                            // the user must pick one of the two buttons; Cancel closes this
                            // screen.
                            builder.setCancelable(false);
                            builder.show();

                        }


                    } else {

                        // Below Q the request is made directly only when neither permission needs
                        // an explanation; if either one does, the dialog is shown first.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(Start.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(Start.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // requestPermissions on an Activity exists from M on. Below M nothing
                            // is requested, because permissions there are granted at install.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                            }

                        } else {
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(Start.this);
                            dialogBuilder.setTitle(R.string.notification_access_title);
                            dialogBuilder.setMessage(R.string.storage_permission_required);
                            AlertDialog.Builder builder = dialogBuilder
                                    .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                            }

                                        }
                                    }).setNegativeButton(R.string.cancel_permission,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    dialog.dismiss();
                                                    finish();

                                                }
                                            });

                            builder.setCancelable(false);
                            builder.show();

                        }

                    }

                }

                Log.d("onItemGrid", "onItemGrid: " + parent + v + id);
                // position 3, for example, gives column 2 and row 2. These fields are read only
                // later in onActivityResult, so they must hold until the crop reply arrives.
                column = column_content[position];
                row = row_content[position];

                // crop singal picture
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");

                // context is this activity, so the cast holds, and the picker's reply returns to
                // onActivityResult with Crop.REQUEST_PICK.
                try {
                    ((Activity) context).startActivityForResult(intent, Crop.REQUEST_PICK);
                } catch (ActivityNotFoundException anfe) {
                    // When no app handles ACTION_GET_CONTENT for images, a toast replaces the
                    // picker, and row and column keep the values just set.
                    Toast.makeText(
                            context, R.string.crop__pick_error,
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("row", row);
        outState.putInt("column", column);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Request code of the storage permission requests. The settings screen is also started with
     * this code, and onActivityResult takes no action on it.
     */
    private int permissionRequestCode = 1002;
    /**
     * Acts only on permissionRequestCode. The dialog shown depends on the platform version and on
     * which results were denied. It also depends on shouldShowRequestPermissionRationale, which
     * after a refusal stays true unless the user chose not to be asked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AlertDialog.Builder builder;

        if (requestCode == permissionRequestCode) {
            // From Q on only read was requested, so grantResults[0] is its result. Below Q the
            // else branch reads two entries in the write-then-read order of the pre-Q requests.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A request interrupted by the user delivers an empty array, which shows nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // false right after a denial means the system won't show the request again, so
                    // only the app's settings page is left.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Start.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // user denied flagging NEVER ASK AGAIN
                        // open another dialog explaining
                        // again the permission and directing to
                        // the app setting

                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(Start.this);
                        // This message asks the user to go to settings, matching the button below,
                        // while the other branch uses the plain explanation.
                        dialogBuilder.setTitle(R.string.notification_access_title);
                        dialogBuilder.setMessage(R.string.storage_permission_required_settigns);
                        builder = dialogBuilder
                                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                        // The package Uri built from getPackageName makes the
                                        // settings screen open on this app's own details page.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, permissionRequestCode);

                                    }
                                })
                                //Add the Cancel Button
                                .setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                                    //Set up its OnClick() method, to close the dialog
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        finish();

                                    }
                                });
                        // Like every permission dialog here, it can't be dismissed without a
                        // choice, and its Cancel button closes the screen with finish.
                        builder.setCancelable(false);
                        builder.show();


                    } else {
                        //Show dialog to explain again the permission
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(Start.this);
                        // The rationale is still allowed, so this dialog explains again and
                        // repeats the single read request made by the click handler.
                        dialogBuilder.setTitle(R.string.notification_access_title);
                        dialogBuilder.setMessage(R.string.storage_permission_required);
                        builder = dialogBuilder
                                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This request's answer comes back to this same method, so
                                        // the cycle can repeat until the user grants access,
                                        // cancels or refuses for good.
                                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                })
                                //Add the Cancel Button
                                .setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                                    //Set up its OnClick() method, to close the dialog
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        finish();

                                    }
                                });
                        builder.setCancelable(false);
                        builder.show();

                    }
                }
            } else {
            // Below Q the request listed write first, then read, so index 0 is write and index 1
            // is read. A dialog appears only when both are denied; refusing just one shows
            // nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (grantResults[1] == PackageManager.PERMISSION_DENIED) {

                    // When both still allow a rationale, the explanation dialog requests both
                    // again. If either was refused for good, the else branch sends the user to
                    // settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Start.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(Start.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        //Show dialog to explain again the permission
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(Start.this);
                        dialogBuilder.setTitle(R.string.notification_access_title);
                        dialogBuilder.setMessage(R.string.storage_permission_required);
                        builder = dialogBuilder
                                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            // The same M guard as the click handler, since
                                            // Activity.requestPermissions is available only from
                                            // M.
                                            requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                        }
                                    }
                                })
                                //Add the Cancel Button
                                .setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                                    //Set up its OnClick() method, to close the dialog
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        finish();

                                    }
                                });
                        builder.setCancelable(false);
                        builder.show();


                    } else {
                        // user denied flagging NEVER ASK AGAIN, direct to the app setting
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(Start.this);
                        // Same settings dialog as the Q branch, reached here when at least one of
                        // the two pre-Q permissions may no longer be requested.
                        dialogBuilder.setTitle(R.string.notification_access_title);
                        dialogBuilder.setMessage(R.string.storage_permission_required_settigns);
                        builder = dialogBuilder
                                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        // The settings screen is started for a result, but
                                        // onActivityResult takes no action on it, so permission is
                                        // checked again only on the next grid tap.
                                        startActivityForResult(intent, permissionRequestCode);

                                    }
                                })
                                //Add the Cancel Button
                                .setNegativeButton(R.string.cancel_permission, new DialogInterface.OnClickListener() {
                                    //Set up its OnClick() method, to close the dialog
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        finish();

                                    }
                                });
                        // Not cancelable, so the user has to open settings or close this screen.
                        builder.setCancelable(false);
                        builder.show();


                    }


                }
            }
        }
        }
    }
}
