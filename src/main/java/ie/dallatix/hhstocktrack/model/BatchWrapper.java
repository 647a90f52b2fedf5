/*
 * Pairs a product id with a quantity as two public fields.
 */
package ie.dallatix.hhstocktrack.model;

public class BatchWrapper {

    public long productID;
    public double quantity;

}
