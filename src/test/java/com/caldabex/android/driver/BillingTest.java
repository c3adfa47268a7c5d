/*
 * Drives the billing section of the main screen under Robolectric against the stub API. Before
 * each test it logs in, opens the invoices drawer item and waits until the app stops calling the
 * API. The tests then check the pending and paid invoice tabs and their paging, an invoice's
 * detail, the paged payment list and a payment's detail, and the billing information screen's mail
 * links. The app's requests are checked by searching the string form of api.received() for request
 * lines under COMPANY. invoiceList, title and text read the fragments and views that the
 * assertions compare.
 */
package com.caldabex.android.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.caldabex.android.driver.home.MainBurgerActivity;
import com.caldabex.android.driver.invoices.InvoiceInfoActivity;
import com.caldabex.android.driver.invoices.detail.InvoiceDetailActivity;
import com.caldabex.android.driver.invoices.paymentlist.PaymentListAdapter;
import com.caldabex.android.driver.mission.detail.MissionDetailActivity;
import com.caldabex.android.driver.invoices.payments.detail.PaymentDetailActivity;
import com.caldabex.android.driver.offer.Payment;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubapi.StubApiServer;

/** Billing: the invoice tabs and lists, an invoice's detail, the payments and the billing information. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Path prefix of the logged-in company; the request checks look for "GET " followed by this
     * prefix.
     */
    private static final String COMPANY = "/v2/companies/5d1e2f00-0c4a-4b6e-9a51-000000000001";
    private StubApiServer api;
    /**
     * Holds what openDrawerItem returns, which is expected to be the main screen itself, since
     * invoiceList looks up MainBurgerActivity's invoices fragment in it.
     */
    private Activity main;

    @Before
    public void openBilling() throws Exception {
        api = AppRunner.startApi();
        main = AppRunner.openDrawerItem(AppRunner.logIn("anna.nowak@vistula.example", "dispatch-2024"), R.id.nav_invoices);
        // settle idles until the API has received no new request for about half a second, so the
        // tab counts and first pages have landed before any assertion.
        AppRunner.settle(api);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void invoiceTabsShowTheirCountsPageTheirListsAndOpenAnInvoiceWithItsMissionAndLines() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Each tab's texts are its label and its count: 2 pending and 13 paid invoices.
        assertEquals("[Pending, 2]", AppRunner.texts(tabs.getTabAt(0).view).toString());
        assertEquals("[Paid, 13]", AppRunner.texts(tabs.getTabAt(1).view).toString());
        List<String> pending = AppRunner.texts(invoiceList("f0").getView());
        assertTrue(pending.toString(), pending.get(0).contains("€1,279.20"));
        // The references of the first two rows sit four texts apart, at indices 2 and 6, with
        // INV-2403 listed before INV-2402.
        assertEquals(pending.toString(), List.of("INV-2403", "INV-2402"), List.of(pending.get(2), pending.get(6)));

        tabs.getTabAt(1).select();
        AppRunner.settle(api);
        Fragment paid = invoiceList("f1");
        RecyclerView rows = paid.getView().findViewById(R.id.recycler_view);
        // Only the first page is loaded: 10 of the 13 paid invoices.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, paid.getView().findViewById(R.id.remaining_invoices_tv).getVisibility());
        NestedScrollView scroll = paid.getView().findViewById(R.id.nestedScrollview);
        // Scrolling to the bottom of the scroll view's child makes the list ask for the next page.
        // await then waits for the 3 remaining rows, since 10 + 3 = 13.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        AppRunner.await(() -> rows.getAdapter().getItemCount() == 13);
        assertTrue(api.received().toString().contains("GET " + COMPANY + "/pre-invoices?state=paid&page=2&limit=10"));

        tabs.getTabAt(0).select();
        AppRunner.settle(api);
        ((RecyclerView) invoiceList("f0").getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // awaitStarted waits up to 5 s for the row click to start an activity, and follow then
        // builds it.
        Activity detail = AppRunner.follow(AppRunner.awaitStarted());
        AppRunner.settle(api);
        assertEquals(InvoiceDetailActivity.class, detail.getClass());
        assertEquals("INV-2403", title(detail));
        assertEquals("M-24040", text(detail, R.id.mission_ref_tv));
        assertEquals("Gerland Platform > Lambrate Depot", text(detail, R.id.mission_from_to_tv));
        assertEquals("€1,279.20 incl. VAT", text(detail, R.id.mission_amount_vat_included_tv));
        // The related count of 1 leaves out the invoice itself: INV-2402 is listed and INV-2403 is
        // not.
        assertEquals("1", text(detail, R.id.related_invoices_count_tv));
        List<String> related = AppRunner.texts(detail.findViewById(R.id.related_invoices_rv));
        assertTrue(related.toString(), related.contains("INV-2402") && !related.contains("INV-2403"));
        ExpansionLayout lines = detail.findViewById(R.id.invoice_view).findViewById(R.id.expansionLayout);
        // The invoice lines start collapsed. The click below lands on the grandparent view of the
        // reference text, which expands them.
        assertFalse(lines.isExpanded());
        ((View) detail.findViewById(R.id.invoice_ref_tv).getParent().getParent()).performClick();
        assertTrue(lines.isExpanded());
        assertTrue(AppRunner.texts(lines).toString(), AppRunner.texts(lines).contains("Waiting time at delivery"));
        String calls = api.received().toString();
        // By now the app has requested the billing of the invoice's mission, 3c000000-…-0304.
        assertTrue(calls, calls.contains("GET " + COMPANY + "/missions/3c000000-0000-4000-8000-000000000304/billing"));

        detail.findViewById(R.id.show_mission_detail_btn).performClick();
        Intent mission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MissionDetailActivity.class.getName(), mission.getComponent().getClassName());
        // The uuid is searched among all extra values rather than under a fixed key, so the test
        // does not depend on the extra's name.
        assertTrue(mission.getExtras().keySet().stream().anyMatch(k -> "3c000000-0000-4000-8000-000000000304".equals(mission.getExtras().get(k))));
        // Opened by its uuid alone, the completed mission shows its billing tab once loaded.
        Activity missionDetail = AppRunner.follow(mission);
        // await idles the main looper for up to 30 s, because the pager only moves after the
        // mission's answer arrives from the io threads.
        AppRunner.await(() -> ((ViewPager2) missionDetail.findViewById(R.id.viewpager)).getCurrentItem() == 2);
    }

    @Test
    public void anInvoiceAloneInItsMissionShowsItsOwnTotalsAndNoRelatedInvoices() throws Exception {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(1).select();
        AppRunner.settle(api);
        ((RecyclerView) invoiceList("f1").getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Activity detail = AppRunner.follow(AppRunner.awaitStarted());
        AppRunner.settle(api);

        assertEquals("INV-2401", title(detail));
        // This invoice is €1,200.00 before VAT and €1,476.00 after, a factor of 1.23.
        assertEquals("€1,200.00 excl. VAT", text(detail, R.id.mission_amount_tv));
        assertEquals("€1,476.00 incl. VAT", text(detail, R.id.mission_amount_vat_included_tv));
        // With no other invoice in its mission, both the related section and its list are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.related_invoices_section).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.related_invoices_rv).getVisibility());
        List<String> shown = AppRunner.texts(detail.findViewById(R.id.invoice_view));
        assertTrue(shown.toString(), shown.contains("PAY-2024-031") && shown.contains("Paid"));
    }

    @Test
    public void paymentsArePagedAndAPaymentShowsTheInvoicesItSettled() throws Exception {
        ((Spinner) main.findViewById(R.id.spinner_invoices)).setSelection(1);
        AppRunner.settle(api);
        RecyclerView rows = main.findViewById(R.id.recyclerview);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling ten list heights reaches the end, which loads page 2, giving 10 + 2 = 12
        // payments.
        rows.scrollBy(0, 10 * rows.getHeight());
        AppRunner.await(() -> rows.getAdapter().getItemCount() == 12);
        assertTrue(api.received().toString().contains("GET " + COMPANY + "/payments?page=2&limit=10"));
        List<Payment> payments = ((PaymentListAdapter) rows.getAdapter()).getItems();
        // The first payment is PAY-2024-031, and the twelfth and last is PAY-2023-012.
        assertEquals(List.of("PAY-2024-031", "PAY-2023-012"), List.of(payments.get(0).getReference(), payments.get(11).getReference()));

        // Scrolls back so that child 0 is again the first payment, PAY-2024-031.
        rows.scrollBy(0, -10 * rows.getHeight());
        rows.getChildAt(0).performClick();
        Activity detail = AppRunner.follow(AppRunner.awaitStarted());
        AppRunner.settle(api);
        assertEquals(PaymentDetailActivity.class, detail.getClass());
        assertEquals("PAY-2024-031", title(detail));
        assertEquals("€2,546.10 incl. VAT", text(detail, R.id.amount_tv));
        // Here €2,070.00 × 1.23 gives the €2,546.10 shown with VAT.
        assertEquals("€2,070.00 excl. VAT", text(detail, R.id.amount_without_vat_tv));
        assertEquals("2", text(detail, R.id.related_invoices_count_tv));
        List<String> invoices = AppRunner.texts(detail.findViewById(R.id.related_invoices_rv));
        assertTrue(invoices.toString(), invoices.contains("INV-2401") && invoices.contains("INV-2388"));
        // The settled invoices come from the payment's own invoices endpoint, addressed by the
        // payment uuid.
        assertTrue(api.received().toString().contains("GET " + COMPANY + "/payments/7a000000-0000-4000-8000-000000000501/invoices"));

        // Back on the list, which starts again: its first page replaces the rows, none is shown twice.
        Instrumentation instrumentation = new Instrumentation();
        // Stop, restart and start run in the order Android uses when the user returns. Reloading
        // must replace the rows, so the count is 10, not 12 + 10 = 22.
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        AppRunner.settle(api);
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void billingInformationWritesToTheAccountingTeamFromItsButtonAndItsLink() throws Exception {
        // clickMenuItem fires the options item action_info as if tapped in the toolbar.
        shadowOf(main).clickMenuItem(R.id.action_info);
        Activity info = AppRunner.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(InvoiceInfoActivity.class, info.getClass());
        assertEquals("Billing information", title(info));
        List<String> texts = AppRunner.texts(info.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(info.getString(R.string.billing_info_billing_instruction_body)));

        info.findViewById(R.id.billing_info_email_tv).performClick();
        assertMailToAccounting(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TextView availability = info.findViewById(R.id.billing_info_question_tv);
        Spanned text = (Spanned) availability.getText();
        // Only the first clickable span of the question text is tapped; it must start the same
        // mail intent as the e-mail text above.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(availability);
        assertMailToAccounting(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertMailToAccounting(Intent mail) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is a bare mailto: URI, while the recipient travels in EXTRA_EMAIL as a
        // one-element array.
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"accounting@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** The invoice list that the tabs' pager holds at tag f0 (pending) or f1 (paid). */
    private Fragment invoiceList(String tag) {
        // Three lookups: the billing fragment by MainBurgerActivity's tag, its tab holder, then
        // the pager's page. A missing billing or holder fragment throws on the next lookup, while
        // a missing page yields null.
        Fragment billing = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(MainBurgerActivity.FRAGMENT_TAG_INVOICES);
        Fragment tabs = billing.getChildFragmentManager().findFragmentByTag("tag: fragment_invoices");
        return tabs.getChildFragmentManager().findFragmentByTag(tag);
    }

    private static String title(Activity activity) {
        // Throws unless the activity is an AppCompatActivity with a support action bar whose title
        // is set.
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    private static String text(Activity activity, int id) {
        // Throws unless the view with this id exists and is a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


}
