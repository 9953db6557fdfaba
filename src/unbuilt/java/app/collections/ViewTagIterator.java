package app.collections;

import accessibility.PlatformDelegateAdapter;
import accessibility.ViewAccessibility;
import accessibility.ViewAccessibilityDelegate;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import maps.OrderedHashMap;

import pool.SharedPool;

public abstract class ViewTagIterator {

    /**
     * The current index; also the key of the view tag.
     */
    public int m_idx;

    /**
     * The start position in the buffer; also the last returned index and the minimum SDK level.
     */
    public int m_pos;

    /**
     * The read limit; also the expected modification count and the accessibility change type.
     */
    public int m_ver;

    /**
     * The buffer, the map being iterated or the tag class.
     */
    public Object m_buf;

    /**
     * The first instance built this way creates SharedPool.instance. Later ones reuse it.
     */
    public ViewTagIterator() {
        if (SharedPool.instance == null) {
            SharedPool.instance = new SharedPool(7);
        }
    }

    /**
     * Returns the short at the given offset from the start position, or 0 when the offset is not below the limit.
     */
    public int readShortAt(int p) {
        // Reads at the absolute index m_pos + p in the buffer's byte order. With m_pos 8 and m_ver
        // 6, readShortAt(4) reads bytes 12 and 13, and readShortAt(6) returns 0.
        return p < m_ver ? ((ByteBuffer) m_buf).getShort(m_pos + p) : 0;
    }

    public void checkForComodification() {
        if (((OrderedHashMap) m_buf).modCount != m_ver) {
            throw new ConcurrentModificationException();
        }
    }

    // Skips removed entries of the map
    public void advanceToValid() {
        while (true) {
            int i = m_idx;
            OrderedHashMap hashMap = (OrderedHashMap) m_buf;
            // Stops at the first slot with a non-negative presence value or at length. Slots with
            // negative values are passed over, so hasNext sees only those that remain.
            if (i >= hashMap.length || hashMap.presenceArray[i] >= 0) {
                return;
            }
            m_idx = i + 1;
        }
    }

    public abstract void writeViewTag(View view, Object value);

    public abstract Object readViewTag(View view);

    public abstract boolean shouldUpdateTag(Object existingTag, Object newTag);

    /**
     * <p>From the minimum SDK level on, the value is written directly. Below it, the value is stored
     * as a view tag and, when it differs from the existing tag, the accessibility delegate is ensured
     * and accessibility is notified of the change.</p>
     *
     * @param view  the view to set the tag on
     * @param value the tag to set
     */
    public void setTagAndDelegate(View view, Object value) {
        if (Build.VERSION.SDK_INT >= m_pos) {
            this.writeViewTag(view, value);
        } else {
            Object oldValue;
            if (Build.VERSION.SDK_INT >= m_pos) {
                oldValue = this.readViewTag(view);
            } else {
                Object temporaryTag = view.getTag(m_idx);
                // A tag of another class counts as no previous value.
                if (!((Class) m_buf).isInstance(temporaryTag)) {
                    temporaryTag = null;
                }
                oldValue = temporaryTag;
            }
            if (this.shouldUpdateTag(oldValue, value)) {
                View.AccessibilityDelegate existingDelegate = ViewAccessibility.getAccessibilityDelegate(view);
                ViewAccessibilityDelegate delegate;
                // An adapter yields its inner delegate, any other platform delegate is wrapped,
                // and a view with none gets a new delegate.
                if (existingDelegate == null) {
                    delegate = null;
                } else if (existingDelegate instanceof PlatformDelegateAdapter) {
                    delegate = ((PlatformDelegateAdapter) existingDelegate).delegate;
                } else {
                    delegate = new ViewAccessibilityDelegate(existingDelegate);
                }
                if (delegate == null) {
                    delegate = new ViewAccessibilityDelegate();
                }
                ViewAccessibility.setAccessibilityDelegate(view, delegate);
                view.setTag(m_idx, value);
                // m_ver serves as the accessibility change type here.
                ViewAccessibility.notifyStateChanged(view, m_ver);
            }
        }
    }

    public boolean hasNext() {
        return this.m_idx < ((OrderedHashMap) m_buf).length;
    }

    public void remove() {
        OrderedHashMap hashMap = (OrderedHashMap) m_buf;
        // A concurrent change is reported before a missing next() call.
        checkForComodification();
        if (m_pos == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        hashMap.checkIsMutable();
        hashMap.removeEntryAt(m_pos);
        // Resetting m_pos makes a second remove() without next() throw. Resyncing m_ver keeps this
        // iterator's own removal from failing the next check.
        m_pos = -1;
        m_ver = hashMap.modCount;
    }

    /**
     * Skips the SharedPool setup done by the no-argument constructor. The argument is ignored.
     */
    public ViewTagIterator(int unused) {}
}
