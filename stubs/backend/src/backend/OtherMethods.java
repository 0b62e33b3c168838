// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

/** E-commerce: the product list, product images, purchases and order status. */
final class OtherMethods {

    private OtherMethods() {
    }

    static void register(Map<String, Handler> methods) {
        methods.put("ECOM_GetProductList", OtherMethods::productList);
        methods.put("ECOM_GetProductImage", OtherMethods::productImage);
        methods.put("ECOM_ProductBuy", OtherMethods::productBuy);
        methods.put("ECOM_OrderStatus", OtherMethods::orderStatus);
    }

    private static Properties seed() {
        return Backend.state().seed;
    }

    /** Seed ecom.product.ID = category id|category|name|dealer price|MRP|discount|shipping|description|colour. */
    private static String[] product(int id) {
        String p = seed().getProperty("ecom.product." + id);
        if (p == null) {
            throw new Fail("Product not found");
        }
        return p.split("\\|");
    }

    /** CATID: the category's products, 0 for every category. */
    static Map<String, Object> productList(Call c) {
        Backend.auth(c);
        String cat = c.get("CATID");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : seed().getProperty("ecom.products").split(",")) {
            String[] p = product(Integer.parseInt(id.trim()));
            if (!cat.equals("0") && !cat.equals(p[0])) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("CATID", Integer.valueOf(p[0]));
            row.put("CATNM", p[1]);
            row.put("PROID", Integer.valueOf(id.trim()));
            row.put("PRONM", p[2]);
            row.put("DLRPRC", p[3]);
            row.put("MRP", p[4]);
            row.put("DISC", p[5]);
            row.put("SHPCHG", p[6]);
            row.put("TFN", "ecom_" + id.trim() + "_thumb.png");
            row.put("IFN", "ecom_" + id.trim() + ".png");
            row.put("DSC", p[7]);
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new Fail("No products found");
        }
        return Backend.ok(rows);
    }

    /** PROID (TYPE 1: the thumbnail, the one size served): a PNG in the product's seeded colour. */
    static Map<String, Object> productImage(Call c) {
        Backend.auth(c);
        String id = c.get("PROID");
        String[] p = product(Integer.parseInt(id));
        int size = 150;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(p[8]));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", png);
        } catch (java.io.IOException e) {
            throw new Fail("Image not available");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("TFN", "ecom_" + id + "_thumb.png");
        r.put("TI", Base64.getEncoder().encodeToString(png.toByteArray()));
        return Backend.ok(r);
    }

    /**
     * PROID, QTY, AMT, NAME, MOBILE, ADDR, PINCODE, CITY: AMT must be the dealer price times the
     * quantity plus the shipping charge; it is deducted from the balance and the order recorded.
     */
    static Map<String, Object> productBuy(Call c) {
        Member m = Backend.auth(c);
        String[] p = product(Integer.parseInt(c.get("PROID")));
        int qty;
        try {
            qty = Integer.parseInt(c.get("QTY"));
        } catch (NumberFormatException e) {
            qty = 0;
        }
        if (qty < 1) {
            throw new Fail("Please enter a valid quantity");
        }
        for (String f : new String[]{"NAME", "MOBILE", "ADDR", "PINCODE", "CITY"}) {
            if (c.get(f).isEmpty()) {
                throw new Fail("Please enter the delivery details");
            }
        }
        BigDecimal amount = new BigDecimal(p[3]).multiply(BigDecimal.valueOf(qty)).add(new BigDecimal(p[6]));
        if (c.get("AMT").isEmpty() || new BigDecimal(c.get("AMT")).compareTo(amount) != 0) {
            throw new Fail("Amount does not match the product price");
        }
        if (m.balance.compareTo(amount) < 0) {
            throw new Fail("Insufficient balance");
        }
        m.balance = m.balance.subtract(amount);
        Txn t = Txn.record(m);
        t.serviceName = "E-commerce";
        t.operatorName = p[2];
        t.number = c.get("MOBILE");
        t.amount = amount;
        t.balanceAfter = m.balance;
        t.extra.put("PROID", c.get("PROID"));
        t.extra.put("QTY", String.valueOf(qty));
        t.extra.put("NAME", c.get("NAME"));
        t.extra.put("ADDR", c.get("ADDR") + ", " + c.get("CITY") + " " + c.get("PINCODE"));
        return Backend.ok("Order placed successfully. Order No. " + t.id + ", amount " + Member.money(amount),
                "BALANCE", Member.money(m.balance));
    }

    /** The member's recorded orders, newest first. */
    static Map<String, Object> orderStatus(Call c) {
        Member m = Backend.auth(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            if (t.member != m || !t.serviceName.equals("E-commerce")) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ORDID", t.id);
            row.put("PRONM", t.operatorName);
            row.put("QTY", t.extra.get("QTY"));
            row.put("AMT", Member.money(t.amount));
            row.put("ORDDT", t.date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")));
            row.put("STATUS", t.status);
            rows.add(0, row);
        }
        if (rows.isEmpty()) {
            throw new Fail("No orders found");
        }
        return Backend.ok(rows);
    }
}
