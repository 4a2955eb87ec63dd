/*
 * Abstract holder of a public byte payload and flag byte, with a process step that subclasses
 * define.
 */
package unnamed;

public abstract class PayloadHolder {

    public byte[] payload;
    public byte flags;

    public abstract void process();

}
