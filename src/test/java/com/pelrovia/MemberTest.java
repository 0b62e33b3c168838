/*
 * Drives a distributor's member screens from a signed-in home page. Helpers sign in, tap a home
 * tile by its label, build whichever screen the home page starts, and collect every text a list
 * lays out. Results are checked against the in-process Backend, where a member's children are the
 * members from a fixed set of ids whose parent is that member. They are also checked against the
 * member list BasePage.GetList returns after the child sync. Registration and KYC upload change
 * Backend members, and the tests read those changes back.
 */
package com.pelrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvalia.BeansLib.MemebrListGeSe;
import com.pelrovia.Beans.listview_data;
import com.pelrovia.Fragment.ProfileFragment;
import com.pelrovia.adapter.AdapterHomeIcon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Member;

/** Member jobs of a distributor: registration, member list, outstanding, KYC upload and the child sync. */
public class MemberTest extends AppTest {

    /** Signs in as the login screen does and opens the home screen it starts. */
    static HomePage home(String user) {
        // Uses the password Backend holds now, so it still works after another test has changed
        // it.
        LoginActivity a = signIn(user, Backend.member(user).password, false);
        // The intent LoginActivity starts is handed to a real HomePage, so the page gets the same
        // extras as after a user's sign-in.
        return Robolectric.buildActivity(HomePage.class, LoginActivityTest.nextStarted(a)).setup().get();
    }

    /**
     * Taps the home tile with that label, as a user does. Until homepage.xml's bottom navigation has
     * its menu, no home tab loads: the tile then sits in a grid of the adapter HomeFragment uses.
     */
    static void tile(Activity home, int label) {
        // Runs queued main-thread work first, so the home grid is attached by now if it is going
        // to be.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewById(R.id.home_recycler_view_top);
        // With no grid on screen, a one-tile grid is built with AdapterHomeIcon, so the tap still
        // goes through that adapter's own click handling.
        if (grid == null) {
            ArrayList<listview_data> tiles = new ArrayList<>();
            tiles.add(new listview_data(R.drawable.mlist, home.getString(label)));
            grid = new RecyclerView(home);
            grid.setLayoutManager(new GridLayoutManager(home, 4));
            grid.setAdapter(new AdapterHomeIcon(home, tiles));
        }
        // RecyclerView creates child views only during layout. A width of 480 with 4 columns gives
        // 120-pixel cells, and only rows that fit within 800 pixels of height get views; a tile
        // lower down would not be found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        // Only children that were laid out are searched; a label that never matches ends in an
        // AssertionError naming it.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.item_text);
            if (t.getText().toString().equals(home.getString(label))) {
                grid.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + home.getString(label));
    }

    /** Builds the screen of that class that the activity starts next (other starts skipped). */
    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Intents with no component, or for another screen, are removed from the queue so the wait
        // moves past them. The loop ends once the head names the wanted class.
        until(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(screen.getName()))) {
                shadowOf(from).getNextStartedActivity();
            }
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        });
        // Takes that intent off the queue and builds the screen from it, so the screen sees the
        // caller's extras.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Every text the rows of a list show. */
    static List<String> rows(RecyclerView list) {
        // Height up to 4000 lets a long list lay out every row; rows beyond that would not be
        // created, and their texts would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        texts(list, out);
        return out;
    }

    /**
     * The id list is fixed, so a child added under any other id is not counted. 9811100001 exists
     * only once the registration test has added it. Parents are compared by reference, as the same
     * Member object.
     */
    static List<Member> children(String parent) {
        List<Member> r = new ArrayList<>();
        for (String id : new String[]{"retail01", "retail02", "dist01", "sdist01", "9811100001"}) {
            if (Backend.member(id) != null && Backend.member(id).parent == Backend.member(parent)) r.add(Backend.member(id));
        }
        return r;
    }

    static String reply(Runnable action) {
        // Clearing the dialog record first makes dialogMessage read the dialog this action opens,
        // not an earlier one.
        ShadowAlertDialog.reset();
        action.run();
        return dialogMessage();
    }

    static List<String> syncedCodes(Activity a) {
        List<String> codes = new ArrayList<>();
        // Keeps only the member codes from the list BasePage.GetList returns for this context.
        for (MemebrListGeSe m : new com.norvalia.BasePage().GetList(a)) codes.add(m.getMemberCode());
        return codes;
    }

    @Test
    public void signInAsDistributorSyncsTheChildMembers() {
        HomePage h = home("dist01");
        // The non-empty check stops the wait from passing early, when both counts are still zero
        // before the sync.
        until(() -> syncedCodes(h).size() == children("dist01").size() && !syncedCodes(h).isEmpty());
        assertTrue(syncedCodes(h).contains("RT3001"));
        assertTrue(syncedCodes(h).contains("RT3002"));
        // The two-argument GetList, given an empty filter, must return the same number of members.
        assertEquals(children("dist01").size(), new com.norvalia.BasePage().GetList(h, "").size());
    }

    @Test
    public void registrationCreatesAChildWhoCanSignIn() {
        HomePage h = home("dist01");
        // The state list stored under StateInfo must exist before Registration opens, since the
        // screen's state spinner is checked below to be non-empty.
        until(() -> new com.norvalia.BasePage().GetStateList(h, "StateInfo").size() > 0);
        tile(h, R.string.txt_Registration);
        Registration r = opened(h, Registration.class);
        Spinner pattern = r.findViewById(R.id.sDiscount), group = r.findViewById(R.id.sGroup),
                scheme = r.findViewById(R.id.sScheme), state = r.findViewById(R.id.sState);
        // The scheme spinner fills from a reply after the screen is built, hence the wait.
        until(() -> scheme.getCount() > 0);
        // These counts must match the options Backend offers dist01: two discount patterns and
        // three groups.
        assertEquals(2, pattern.getCount());
        assertEquals(3, group.getCount());
        assertEquals(View.VISIBLE, scheme.getVisibility());
        assertTrue(state.getCount() > 0);

        type(r, R.id.pancard, "EEEPJ5555E");
        // Verifying a known PAN fills the name fields from the reply and disables them. The first
        // name arrives asynchronously, so the test waits on it.
        r.findViewById(R.id.btn_panverify).performClick();
        EditText fname = r.findViewById(R.id.fname);
        until(() -> fname.getText().toString().equals("Suresh"));
        assertEquals("Joshi", ((EditText) r.findViewById(R.id.lname)).getText().toString());
        assertFalse(fname.isEnabled());

        type(r, R.id.firm, "Joshi Mobiles");
        // Nine digits: the mobile-length check must fire, and its string must be the dialog text.
        type(r, R.id.mobile, "981110000");
        assertEquals(r.getString(R.string.mobilelength), reply(() -> r.findViewById(R.id.btnRegister).performClick()));
        type(r, R.id.mobile, "9811100001");
        type(r, R.id.aadharno, "555566667777");
        type(r, R.id.email, "suresh@mail.example");
        type(r, R.id.etadress, "3 Hill Road");
        type(r, R.id.etcity, "Pune");
        type(r, R.id.pincode, "411005");
        type(r, R.id.bdate, "5/3/1988");
        // Index 1 picks the second option of each spinner; these must come back as the member's
        // pattern and as scheme id 2 below.
        pattern.setSelection(1);
        scheme.setSelection(1);
        // Resetting the record means the wait below can only match the success dialog that this
        // tap opens.
        ShadowDialog.reset();
        r.findViewById(R.id.btnRegister).performClick();
        until(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().contains("registered successfully"));

        // The new member is keyed by its mobile number and must hang under dist01 with the chosen
        // values.
        Member m = Backend.member("9811100001");
        assertNotNull(m);
        assertEquals(Backend.member("dist01"), m.parent);
        assertEquals("RT Premium", m.pattern);
        assertEquals("Suresh", m.fname);
        assertEquals("2", m.schemeId);
        // The child sync must pick up the new member code before the new member's sign-in is
        // tried.
        until(() -> syncedCodes(r).contains(m.memberCode));

        // The new member signs in with the login id and password Backend gave it, and must reach
        // home.
        LoginActivity login = signIn(m.loginId, m.password, false);
        assertEquals(HomePage.class.getName(), LoginActivityTest.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void registrationRefusesABadPanAndAKnownMobile() {
        HomePage h = home("dist01");
        until(() -> new com.norvalia.BasePage().GetStateList(h, "StateInfo").size() > 0);
        tile(h, R.string.txt_Registration);
        Registration r = opened(h, Registration.class);
        until(() -> ((Spinner) r.findViewById(R.id.sScheme)).getCount() > 0);
        // An unknown PAN must get a not-found reply from verification.
        type(r, R.id.pancard, "ZZZPZ9999Z");
        assertTrue(reply(() -> r.findViewById(R.id.btn_panverify).performClick()).contains("not found"));

        type(r, R.id.firm, "Nair Again");
        type(r, R.id.fname, "Priya");
        type(r, R.id.lname, "Nair");
        type(r, R.id.mobile, "9000000004");
        type(r, R.id.aadharno, "444455556666");
        // A lower-case PAN fails the local format check. The same letters in upper case pass it
        // and reach the server, which refuses because the details already belong to a member.
        type(r, R.id.pancard, "dddpn4444d");
        assertEquals("Enter Valid Pan Number", reply(() -> r.findViewById(R.id.btnRegister).performClick()));
        type(r, R.id.pancard, "DDDPN4444D");
        assertTrue(reply(() -> r.findViewById(R.id.btnRegister).performClick()).contains("already registered"));
        // After the refusal the button must be enabled again so the user can retry.
        assertTrue(r.findViewById(R.id.btnRegister).isEnabled());
    }

    @Test
    public void memberListShowsTheChildren() {
        HomePage h = home("dist01");
        until(() -> !syncedCodes(h).isEmpty());
        tile(h, R.string.lbl_memberlst);
        MemberList list = opened(h, MemberList.class);
        RecyclerView rv = list.findViewById(R.id.listMemberlist);
        List<String> shown = rows(rv);
        for (Member m : children("dist01")) {
            // The failure message lists every shown text, making the missing one easy to spot.
            assertTrue(shown + " lacks " + m.firm, shown.contains(m.firm));
            assertTrue(shown.contains(m.mobile));
            // Balances show with two decimals, so 1500 must appear as 1500.00. setScale(2) has no
            // rounding mode here, so a balance with more places would throw.
            assertTrue(shown.contains(m.balance.setScale(2).toPlainString()));
        }
        // The search box filters the adapter; exactly one child's text must match nair.
        type(list, R.id.dialog_et_member, "nair");
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void memberOutstandingShowsEachChildAndTheTotal() {
        HomePage h = home("dist01");
        tile(h, R.string.moutstanding);
        MemberOutstanding mo = opened(h, MemberOutstanding.class);
        // The expected total sums Backend's unscaled outstanding values, then scales to two places
        // for the label.
        BigDecimal total = BigDecimal.ZERO;
        List<String> shown = rows(mo.findViewById(R.id.listMoutstanding));
        for (Member m : children("dist01")) {
            assertTrue(shown + " lacks " + m.firm, shown.contains(m.firm));
            assertTrue(shown.contains(m.outstanding.setScale(2).toPlainString()));
            total = total.add(m.outstanding);
        }
        assertEquals("Total Outstanding: " + total.setScale(2).toPlainString(),
                ((TextView) mo.findViewById(R.id.txt_ttloutstanding)).getText().toString());
    }

    @Test
    public void kycUploadSendsPanWithAnotherDocumentForAChild() throws Exception {
        HomePage h = home("dist01");
        until(() -> !syncedCodes(h).isEmpty());
        ((BottomNavigationView) h.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_profile);
        if (h.findViewById(R.id.edit_kyc) == null) {
            // no tab menu yet (see tile): the profile tab as HomePage.loadProfileFragment shows it
            h.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ProfileFragment()).commit();
        }
        // A fragment commit runs later, so idling the main looper is what makes edit_kyc exist.
        shadowOf(Looper.getMainLooper()).idle();
        h.findViewById(R.id.edit_kyc).performClick();
        New_KYCUpload k = opened(h, New_KYCUpload.class);

        ((RadioButton) k.findViewById(R.id.rdbRTL)).setChecked(true);
        // With the retailer option checked, the member field must be visible for picking a child.
        AutoCompleteTextView member = k.findViewById(R.id.autoCompleteMember);
        assertEquals(View.VISIBLE, member.getVisibility());
        member.setText("RT3002");
        // The adapter filters on the typed code; waiting for a single match makes index 0 the
        // RT3002 entry.
        until(() -> member.getAdapter().getCount() == 1);
        // The listener is called directly with position 0, standing in for a tap on the only
        // suggestion.
        member.getOnItemClickListener().onItemClick(null, null, 0, 0);
        type(k, R.id.proof_pancard_no, "DDDPN4444D");
        type(k, R.id.proof_aadhaarcard_no, "444455556666");
        // Both numbers typed but no image chosen must stop at the PAN image check.
        assertEquals("Please Select Pan Card Image", reply(() -> k.findViewById(R.id.submitBtn).performClick()));

        File png = new File(k.getCacheDir(), "pan.png");
        // A real 40 by 20 PNG is written to the cache, so the screen can read image bytes from the
        // returned file uri.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        ShadowAlertDialog.reset();
        k.findViewById(R.id.proof_pancard_image).performClick();
        // Item 1 of the chooser must lead to an ACTION_PICK start. The loop below looks for that
        // start and drops any others queued before it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick;
        do {
            pick = shadowOf(k).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_PICK.equals(pick.getAction()));
        // The file is returned as the pick result, then the looper is idled so the screen finishes
        // handling it.
        shadowOf(k).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(reply(() -> k.findViewById(R.id.submitBtn).performClick()).contains("uploaded successfully"));
        // retail02 is the member behind RT3002; its PAN and Aadhaar numbers and a non-empty PAN
        // image must now be stored.
        Member child = Backend.member("retail02");
        assertEquals("DDDPN4444D", child.kycNumbers.get("PAN"));
        assertEquals("444455556666", child.kycNumbers.get("AADHAAR"));
        assertTrue(child.kycImages.get("PAN").length > 0);
        // A successful upload must clear the form.
        assertEquals("", ((EditText) k.findViewById(R.id.proof_pancard_no)).getText().toString());
    }
}
