/*
 * Robolectric tests of the SDK's small utilities: hashing, RSA encryption with block splitting and
 * key encoding, the purchase database, the shared-preferences helper, SDK parameter parsing and
 * permission checks. Each test uses the Robolectric application as its Context. The purchase test
 * clears the store's static singleton at the end, so later tests get a new one.
 */
package com.sdk.inner.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.evriVan.huiwanSdk.huiwan.param.SDKParams;
import com.evriVan.huiwanSdk.huiwan.permission.PermissionUtils;
import com.sdk.inner.utils.data.PurchaseDomain;
import com.sdk.inner.utils.data.PurchaseStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hashesAreLowerHexAndBlankTextHasNone() {
        // Known digests of "abc" pin MD5 and SHA-1 output as 32 and 40 lowercase hex characters.
        // Blank or null input gives null, not a digest.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtils.sha("abc"));
        assertNull(HashUtils.md5(" "));
        assertNull(HashUtils.sha(null));
    }

    @Test
    public void rsaEncryptsInBlocksThatThePrivateKeyOpens() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The text has a non-ASCII character and runs well past one block of a 1024-bit key, so
        // encrypt must split it and the pieces must join back in order.
        String text = "uid=42&name=Hé&note=" + "a note longer than one block ".repeat(5);
        String sealed = RsaUtils.encrypt(text, RsaKeyUtils.encodeKey(pair.getPublic()));
        // Decryption yields the UTF-8 URL-encoded form of the text, so the expected value is
        // URLEncoder's output, not the plain text.
        assertEquals(URLEncoder.encode(text, "utf-8"), RsaUtils.decrypt(sealed, RsaKeyUtils.encodeKey(pair.getPrivate())));

        byte[][] chunks = RsaUtils.splitBytes(new byte[250], 117);
        // 250 bytes in 117-byte chunks gives 117 + 117 + 16: three chunks with a short last one.
        // An empty array gives no chunks at all.
        assertEquals(3, chunks.length);
        assertEquals(16, chunks[2].length);
        assertEquals(0, RsaUtils.splitBytes(new byte[0], 117).length);
        // A key string that does not parse makes encrypt return null instead of throwing.
        assertNull(RsaUtils.encrypt("x", "not a key"));

        // Encoding the private key, parsing it back and encoding again must give the same string.
        assertEquals(RsaKeyUtils.encodeKey(pair.getPrivate()),
                RsaKeyUtils.encodeKey(RsaKeyUtils.parsePrivateKey(RsaKeyUtils.encodeKey(pair.getPrivate()))));
    }

    @Test
    public void purchaseStoreKeepsQueriesAndDeletesRows() {
        PurchaseStore store = PurchaseStore.getInstance(app);
        store.open();
        // An empty table gives null, not an empty list; lookups that find nothing later do the
        // same.
        assertNull(store.queryAll());
        long first = store.insert(purchase("GPA.1", "G1"));
        store.insert(purchase("GPA.2", "G2"));
        // A PurchaseDomain with nothing set is not stored, and insert returns -1.
        assertEquals(-1, store.insert(new PurchaseDomain()));

        assertEquals("G1", store.queryById(first).get(0).getGameOrderId());
        assertEquals("GPA.2", store.queryByOrderId("GPA.2").get(0).getOrderId());
        assertEquals(2, store.queryAll().size());
        assertEquals(1, store.deleteByOrderId("GPA.1"));
        assertNull(store.queryByOrderId("GPA.1"));
        // After one row was deleted by order id, deleteAll removes and counts the single row left.
        assertEquals(1, store.deleteAll());
        assertNull(store.queryAll());
        store.close();
        // The store is a static singleton. Clearing its field lets the next test build one bound
        // to its own application.
        ReflectionHelpers.setStaticField(PurchaseStore.class, "instance", null);
    }

    private static PurchaseDomain purchase(String orderId, String gameOrderId) {
        PurchaseDomain purchase = new PurchaseDomain();
        purchase.setOrderId(orderId);
        purchase.setGameOrderId(gameOrderId);
        for (String field : Arrays.asList("originalJson", "signature", "developerPayload", "purchaseTime",
                "purchaseState", "purchaseToken", "sku", "gamePrice", "userName")) {
            // The remaining fields are set by reflection to the field name plus the order id, so
            // each is non-null and differs between the two rows.
            ReflectionHelpers.setField(purchase, field, field + "-" + orderId);
        }
        return purchase;
    }

    @Test
    public void preferencesIgnoreANullKeyAndRebindToAnotherFile() {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app, "one");
        // A null key is dropped without error; getAll later counts only name and level.
        prefs.putString(null, "lost");
        prefs.putString("name", "alice");
        prefs.putInt("level", 3);
        assertEquals("alice", prefs.getString("name", null));
        assertEquals(2, prefs.getAll().size());
        // initialize rebinds the helper to file "two", where name was never written, so the
        // default comes back.
        prefs.initialize(app, "two");
        assertEquals("none", prefs.getString("name", "none"));
    }

    @Test
    public void paramsPermissionsAndDeviceInfoFollowTheirRules() {
        Map<String, String> configs = new HashMap<String, String>();
        configs.put("GAME_CHANNEL", "7");
        configs.put("DEBUG", "TRUE");
        SDKParams params = new SDKParams(configs);
        // Changing the map after construction leaves GAME_CHANNEL at 7, so the params do not read
        // the caller's map later.
        configs.put("GAME_CHANNEL", "8");
        assertEquals(Integer.valueOf(7), params.getInt("GAME_CHANNEL"));
        assertNull(params.getInt("MISSING"));
        assertTrue(params.getBoolean("DEBUG"));
        assertNull(params.getFloat("MISSING"));
        // The integer text "7" also parses as float 7.0. Missing keys give null from getInt and
        // getFloat.
        assertEquals(Float.valueOf(7f), params.getFloat("GAME_CHANNEL"));
        // The dumped text must hold the key unquoted and the value quoted.
        assertTrue(params.toJSONString().contains("GAME_CHANNEL:\"7\""));

        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Only denied permissions come back, in request order with duplicates kept, so CAMERA
        // asked twice appears twice. No permissions give an empty list.
        List<String> denied = PermissionUtils.getDeniedList(app, Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.CAMERA);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.CAMERA), denied);
        assertTrue(PermissionUtils.getDeniedList(app).isEmpty());

    }
}
