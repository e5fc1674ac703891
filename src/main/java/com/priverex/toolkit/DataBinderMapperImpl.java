/*
 * Turns a layout resource id and an inflated view into the matching generated binding class. A
 * static table first maps each of five known layouts to a small index. getDataBinder then checks
 * that the view's tag names that same layout before it builds the binding, so a view inflated from
 * some other layout file fails loudly instead of being bound wrongly. Layouts that are not in the
 * table yield null, which leaves them to other mappers.
 */
package com.priverex.toolkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.ActivityPreviewBinding;
import bindings.ActivityWebviewsBinding;
import bindings.ItemListForUserBinding;
import bindings.ItemsFileViewManageBinding;
import bindings.ItemsWhatsappViewBinding;

import com.upinsta.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
	/**
	 * Keys are layout resource ids and values are the indexes 1 to 5 that the switch in
	 * getDataBinder tests. The static block at the end of the class fills it.
	 */
	public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(5);

	public DataBinderMapperImpl() {
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// The returned list has a single mapper, the base adapters one, which is offered alongside
		// this mapper.
		ArrayList<DataBinderMapper> result = new ArrayList<>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// SparseIntArray.get returns 0 for a missing key. Since every stored index is 1 or more,
		// the check below treats 0 as an unknown layout.
		int localizedLayoutId = LAYOUT_IDS.get(layoutId);
		if (localizedLayoutId > 0) {
			Object tag = view.getTag();
			// A known layout with an untagged view is treated as an error rather than as a layout
			// this mapper does not handle.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			} else {
				switch(localizedLayoutId) {
					case 1:
						// The tag must be exactly "layout/<name>_0". For example, a view from
						// activity_preview that carries any other tag string gets an
						// IllegalArgumentException that shows the tag it received.
						if ("layout/activity_preview_0".equals(tag)) {
							return new ActivityPreviewBinding(component, view);
						} else {
							throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
						}
					case 2:
						if ("layout/activity_webviews_0".equals(tag)) {
							return new ActivityWebviewsBinding(component, view);
						} else {
							throw new IllegalArgumentException("The tag for activity_webviews is invalid. Received: " + tag);
						}
					case 3:
						if ("layout/item_list_for_user_0".equals(tag)) {
							return new ItemListForUserBinding(component, view);
						} else {
							throw new IllegalArgumentException("The tag for item_list_for_user is invalid. Received: " + tag);
						}
					case 4:
						if ("layout/items_file_view_manage_0".equals(tag)) {
							return new ItemsFileViewManageBinding(component, view);
						} else {
							throw new IllegalArgumentException("The tag for items_file_view_manage is invalid. Received: " + tag);
						}
					case 5:
						if ("layout/items_whatsapp_view_0".equals(tag)) {
							return new ItemsWhatsappViewBinding(component, view);
						} else {
							throw new IllegalArgumentException("The tag for items_whatsapp_view is invalid. Received: " + tag);
						}
					// Only the indexes 1 to 5 are ever put in the table, so this returns null just
					// for values that the static block does not store.
					default:
						return null;
				}
			}
		} else {
			return null;
		}
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		// A null or empty array returns null before any lookup, which keeps views[0] from being
		// read when there is no first element.
		if (views != null && views.length != 0) {
			int localizedLayoutId = LAYOUT_IDS.get(layoutId);
			if (localizedLayoutId > 0) {
				Object tag = views[0].getTag();
				if (tag == null) {
					throw new RuntimeException("view must have a tag");
				}
			}

			return null;
		} else {
			return null;
		}
	}

	static {
		// Runs once when the class is initialized, so the table is full before any getDataBinder
		// call reads it.
		LAYOUT_IDS.put(R.layout.activity_preview, 1);
		LAYOUT_IDS.put(R.layout.activity_webviews, 2);
		LAYOUT_IDS.put(R.layout.item_list_for_user, 3);
		LAYOUT_IDS.put(R.layout.items_file_view_manage, 4);
		LAYOUT_IDS.put(R.layout.items_whatsapp_view, 5);
	}
}
