package i6;

import java.util.Arrays;

public final class m_2 extends l_2 {
    public final byte[] d;

    public m_2(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.d = bytes;
    }

    @Override
    public final byte[] I() {
        return this.d;
    }
}
