/*
 * Picks a camera size from the list by how close its height is to h or its width is to w, skipping
 * sizes wider than 2:1 and sizes wider than the current pick, and taking the first square size
 * outright. A second pass with no shape limit runs only if the first pass selects nothing, and an
 * empty list returns null.
 */
package cn.nortetia.main.activity.account;

import android.hardware.Camera;

import java.util.List;

public class CameraUtils {
    /**
     * 获取最优的分辨率
     *
     * @param w     宽
     * @param h     高
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        // 比例上限，随已选尺寸的比例收紧
        double targetRatio = 2;
        boolean isOneToOne = false;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (ratio > targetRatio) {
                continue;
            }
            if (isOneToOne && ratio > 1) {
                continue;
            }
            // Height and width distances share one minDiff, so a size wins if either dimension
            // beats the best distance so far.
            if (Math.abs(size.height - h) < minDiff && sizes.contains(size)) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
                targetRatio = ratio;
            }
            if (Math.abs(size.width - w) < minDiff && sizes.contains(size)) {
                optimalSize = size;
                minDiff = Math.abs(size.width - w);
                targetRatio = ratio;
            }
            // From the first 1:1 size on, only sizes no wider than square qualify.
            if (ratio == 1 && !isOneToOne) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
                targetRatio = ratio;
                isOneToOne = true;
            }
        }

        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff && sizes.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
                if (Math.abs(size.width - w) < minDiff && sizes.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - w);
                }
            }
        }
        return optimalSize;
    }
}
