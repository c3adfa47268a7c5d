/*
 * Maps layout resource ids and view tags to data-binding classes, and binding ids to their
 * variable names. getDataBinder looks a layout id up in layoutCodes to get a local code from 1 to
 * 14. It then checks that the root view's tag is the expected "layout/<name>_0" string and builds
 * the binding class for that code. getLayoutId runs the other way, from tag to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The layout table, the
 * switch and the tag table must list the same fourteen layouts; a layout added to only one of them
 * yields null, an exception or a 0 id.
 */
package com.caldabex.android.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldabex.android.driver.binding.CheckboxItemBindingImpl;
import com.caldabex.android.driver.binding.CompanyIdentityBindingImpl;
import com.caldabex.android.driver.binding.CompanyInfoBinding;
import com.caldabex.android.driver.binding.DivisionItemBinding2;
import com.caldabex.android.driver.binding.FragmentOfferDetailBindingImpl;
import com.caldabex.android.driver.binding.IncludeOfferDetailContentInfoBindingImpl;
import com.caldabex.android.driver.binding.MissionDetailBinding;
import com.caldabex.android.driver.binding.MissionDetailBindingImpl;
import com.caldabex.android.driver.binding.MissionDetailBindingImpl2;
import com.caldabex.android.driver.binding.PhoneRegistrationBinding;
import com.caldabex.android.driver.binding.RegistrationFormBinding;
import com.caldabex.android.driver.binding.AccountProfileBinding;
import com.caldabex.android.driver.binding.BookingStatusBindingImpl;
import com.caldabex.android.driver.binding.StepCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the local switch codes. SparseIntArray.get returns 0
     * for a missing key, which is why codes start at 1 and 0 means an unknown layout.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(14);

    static {
        layoutCodes.put(R.layout.activity_edit_company, 1);
        layoutCodes.put(R.layout.fragment_booking_result, 2);
        layoutCodes.put(R.layout.fragment_booking_review, 3);
        layoutCodes.put(R.layout.fragment_company_identity, 4);
        layoutCodes.put(R.layout.fragment_create_account, 5);
        layoutCodes.put(R.layout.fragment_offer_detail, 6);
        layoutCodes.put(R.layout.fragment_profile, 7);
        layoutCodes.put(R.layout.fragment_user_details, 8);
        layoutCodes.put(R.layout.include_detailed_offer_step, 9);
        layoutCodes.put(R.layout.include_mission_summary, 10);
        layoutCodes.put(R.layout.include_offer_detail_content_info, 11);
        layoutCodes.put(R.layout.item_answer, 12);
        layoutCodes.put(R.layout.item_division, 13);
        layoutCodes.put(R.layout.item_region, 14);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a new list on each call, naming the androidx base adapters mapper as the only
        // dependency.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry: 16 gives "user", while 18 or any
        // negative id gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layout id yields 0 here, fails the check below and falls through to
        // return null rather than throwing.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // Every known layout requires a tagged root view; an untagged view throws before
                // the expected tag is even compared.
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.fragment_profile maps to 7, so a view tagged
            // "layout/fragment_profile_0" produces an AccountProfileBinding. The same view with
            // any other tag throws IllegalArgumentException carrying the received tag.
            switch(localizedLayoutId) {
                case  1: {
                    // The literal's equals is used, so a tag that is not a String, or a String
                    // with a different suffix such as "_1", never matches.
                    if("layout/activity_edit_company_0".equals(tag)) {
                        return new CompanyIdentityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_company is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/fragment_booking_result_0".equals(tag)) {
                        return new BookingStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_booking_result is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_booking_review_0".equals(tag)) {
                        return new MissionDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_booking_review is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_company_identity_0".equals(tag)) {
                        return new CompanyInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_company_identity is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_create_account_0".equals(tag)) {
                        return new RegistrationFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_account is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_offer_detail_0".equals(tag)) {
                        return new FragmentOfferDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_offer_detail is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_profile_0".equals(tag)) {
                        return new AccountProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_user_details_0".equals(tag)) {
                        return new PhoneRegistrationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_details is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/include_detailed_offer_step_0".equals(tag)) {
                        return new MissionDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_detailed_offer_step is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/include_mission_summary_0".equals(tag)) {
                        return new MissionDetailBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_mission_summary is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/include_offer_detail_content_info_0".equals(tag)) {
                        return new IncludeOfferDetailContentInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_offer_detail_content_info is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/item_answer_0".equals(tag)) {
                        return new StepCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_answer is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/item_division_0".equals(tag)) {
                        return new CheckboxItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_division is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/item_region_0".equals(tag)) {
                        return new DivisionItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 instead of throwing, the same value as an unknown tag, so callers
        // can treat 0 as no match.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/item_region_0" returns R.layout.item_region, while "layout/item_region"
        // without the suffix has no entry and gives null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check must come before unboxing, because auto-unboxing a missing entry would
        // throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // out of bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Only a known layout has its first view's tag checked, and a null tag there throws. This
        // method builds no binding for any layout, so every path that does not throw returns null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Java initializes this nested class, and runs its static block, only when sKeys is first
     * read. The 18 names are therefore built on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        /**
         * Ids run from 0 to 17 with no gaps, and the capacity of 18 matches the entry count.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(18);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "answer");
            sKeys.put(2, "company");
            sKeys.put(3, "confirmPassword");
            sKeys.put(4, "division");
            sKeys.put(5, "driver");
            sKeys.put(6, "list");
            sKeys.put(7, "load");
            sKeys.put(8, "mission");
            sKeys.put(9, "offer");
            sKeys.put(10, "phone");
            sKeys.put(11, "phoneFormatter");
            sKeys.put(12, "selected");
            sKeys.put(13, "step");
            sKeys.put(14, "stepType");
            sKeys.put(15, "success");
            sKeys.put(16, "user");
            sKeys.put(17, "userBlocked");
        }
    }

    /**
     * Loaded lazily on the first getLayoutId call in the same way. Its keys are exactly the tag
     * strings the switch above compares against, each mapped back to its R.layout id.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds 14 entries, one per layoutCodes key. A tag added here without a layoutCodes entry
         * returns a layout id that getDataBinder then answers with null.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            sKeys.put("layout/activity_edit_company_0", R.layout.activity_edit_company);
            sKeys.put("layout/fragment_booking_result_0", R.layout.fragment_booking_result);
            sKeys.put("layout/fragment_booking_review_0", R.layout.fragment_booking_review);
            sKeys.put("layout/fragment_company_identity_0", R.layout.fragment_company_identity);
            sKeys.put("layout/fragment_create_account_0", R.layout.fragment_create_account);
            sKeys.put("layout/fragment_offer_detail_0", R.layout.fragment_offer_detail);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
            sKeys.put("layout/fragment_user_details_0", R.layout.fragment_user_details);
            sKeys.put("layout/include_detailed_offer_step_0", R.layout.include_detailed_offer_step);
            sKeys.put("layout/include_mission_summary_0", R.layout.include_mission_summary);
            sKeys.put("layout/include_offer_detail_content_info_0", R.layout.include_offer_detail_content_info);
            sKeys.put("layout/item_answer_0", R.layout.item_answer);
            sKeys.put("layout/item_division_0", R.layout.item_division);
            sKeys.put("layout/item_region_0", R.layout.item_region);
        }
    }
}
