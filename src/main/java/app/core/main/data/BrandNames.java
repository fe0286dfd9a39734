/*
 * Three fixed, ordered name arrays; LG, Samsung, Sony and Panasonic each appear in two of them.
 */
package app.core.main.data;

/**
 * Brand names offered for each device type.
 */
public class BrandNames {
    public static final String[] tvBrands = {"Samsung", "LG", "Sony", "Philips", "Panasonic", "TCL", "Hisense", "Sharp", "Toshiba", "Vizio"};
    public static final String[] acBrands = {"Daikin", "Mitsubishi", "Gree", "Midea", "Carrier", "Haier", "Fujitsu", "Hitachi", "LG", "Samsung"};
    public static final String[] proBrands = {"Epson", "BenQ", "Optoma", "ViewSonic", "Acer", "Sony", "Panasonic", "NEC"};
}
