package de.drasatia.app.adapter;

/**
 * Basic class which constructs the most important class parts every content should have
 */
public class AbstractAdapterItem<T>  {
    public String mText;
    public int mImageId;
    public T mData;
}
