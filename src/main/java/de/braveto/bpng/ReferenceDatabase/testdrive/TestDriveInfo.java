package de.braveto.bpng.ReferenceDatabase.testdrive;

/**
 * One piece of test drive information parsed from a TESTDRIVE_INFO event: its key, the test drive
 * or marker it belongs to, and its value.
 *
 * @param <T> type of the value
 */
public abstract class TestDriveInfo<T> {

    /**
     * Key and id are fixed once created. Only the value can change.
     */
    private final TestDriveInfoKey key;
    private final TestDriveIdentificator id;
    /**
     * Stays null until setValue is called, so getValue may return null.
     */
    private T value;

    protected TestDriveInfo(TestDriveInfoKey key, TestDriveIdentificator id) {
        this.key = key;
        this.id = id;
    }

    public TestDriveInfoKey getKey() {
        return key;
    }

    public TestDriveIdentificator getId() {
        return id;
    }

    public T getValue() {
        return value;
    }

    /**
     * Returns this info, so that creation and value can be chained.
     */
    public TestDriveInfo<T> setValue(T value) {
        this.value = value;
        return this;
    }
}
