package app.ball;

public final class BlendingGroup extends H0.e_2 {
    @Override
    public final void p(q0.m_2 batch, float parentAlpha) {
        // Children draw with the 770/1 factors. 770/771 is set again afterwards so later drawing
        // does not inherit them.
        batch.s();
        int srcColor = 770;
        int dstColor = 1;
        int srcAlpha = 770;
        int dstAlpha = 1;
        batch.x(srcColor, dstColor, srcAlpha, dstAlpha);

        batch.b();
        super.p(batch, parentAlpha);
        batch.s();
        srcColor = 770;
        dstColor = 771;
        srcAlpha = 770;
        dstAlpha = 771;
        batch.x(srcColor, dstColor, srcAlpha, dstAlpha);
        batch.b();
    }


}
