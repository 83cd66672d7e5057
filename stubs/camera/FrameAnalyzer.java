// Stands for CameraX's ImageAnalysis.Analyzer: receives each analysed frame.
package camera;

public interface FrameAnalyzer {
    void analyze(CameraFrame image);
}
