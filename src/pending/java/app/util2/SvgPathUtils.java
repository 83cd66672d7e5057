/*
 * Parses SVG path data strings into PathCommand objects and replays them onto an Android Path.
 * parsePathData cuts the text at command letters and reads each segment's numbers into a float
 * array trimmed by resizeFloatArray. It gives null for the whole input if any number is malformed.
 * applyPathCommands then walks the commands in order, carrying the current point, the last control
 * point and the subpath start from one command to the next, so relative, smooth and close commands
 * resolve against earlier ones.
 */
package app.util2;

import android.graphics.Path;

import java.util.ArrayList;

import pathdata.PathCommand;
import logging.Logger2;

public abstract class SvgPathUtils {

    /**
     * Returns a new array of desiredSize holding the first min(desiredSize, length) values, so
     * shrinking cuts the tail and growing pads it with zeros; a negative size is logged and gives
     * null. Example: {1, 2, 3} resized to 2 gives {1, 2}, and resized to 5 gives {1, 2, 3, 0, 0}.
     */
    public static float[] resizeFloatArray(float[] floatArray, int desiredSize) {
        if (desiredSize < 0) {
            Logger2.logInvalidLength();
            return null;
        }

        int length = floatArray.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }

        int n = Math.min(desiredSize, floatArray.length);

        float[] resizedArray = new float[desiredSize];

        System.arraycopy(floatArray, 0, resizedArray, 0, n);
        return resizedArray;

    }

    /**
     * Returns the commands in source order, each with its numbers, or null if any number fails to
     * parse. A segment runs from a command letter up to the next one, and a z or Z segment gets no
     * numbers. Example: "M0 0L10 0z" gives M{0, 0}, L{10, 0} and z{}; an empty string gives an
     * empty array.
     */
    public static PathCommand[] parsePathData(String pathData) {
        ArrayList<PathCommand> commandList = new ArrayList<>();
        // startPosition sits on the current segment's command letter and endPosition starts one
        // past it, so the scan never stops on the letter that opens the segment.
        int startPosition = 0;
        int endPosition = 1;

        while (endPosition < pathData.length()) {
            // a segment ends at the next letter that is not an exponent marker
            while (endPosition < pathData.length()) {
                char currentChar = pathData.charAt(endPosition);
                // (c - 'Z') * (c - 'A') is zero or negative only when c lies from 'A' to 'Z'
                // inclusive, since the two factors then differ in sign or one is zero; the
                // lowercase test works the same way.
                if (((currentChar - 'Z') * (currentChar - 'A') <= 0 || (currentChar - 'z') * (currentChar - 'a') <= 0) && currentChar != 'e' && currentChar != 'E') {
                    break;
                }
                ++endPosition;
            }

            // Trimming drops whitespace before the next letter and any at the start of the data,
            // so charAt(0) below is the segment's first non-blank character, normally its command
            // letter.
            String pathSegment = pathData.substring(startPosition, endPosition).trim();

            // Check if the trimmed substring is not empty
            if (!pathSegment.isEmpty()) {
                float[] pathValues;
                if (pathSegment.charAt(0) != 'z' && pathSegment.charAt(0) != 'Z') {
                    try {
                        // Each number takes at least one character, so the segment length bounds
                        // the count; the array is cut to valueCount afterwards.
                        float[] floatArray = new float[pathSegment.length()];
                        int valueCount = 0;
                        int segmentLength = pathSegment.length();
                        int numberStart = 1;

                        while (numberStart < segmentLength) {
                            // Set when the character that ended this number, a '-' or a second
                            // '.', belongs to the next number, so the next scan starts on it
                            // instead of after it.
                            boolean separatorStartsNext = false;
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            int numberEnd = numberStart;

                            int numberEnded;
                            char currentChar;

                            while (numberEnd < pathSegment.length()) {
                                currentChar = pathSegment.charAt(numberEnd);
                                numberEnded = 0;
                                // Space and comma end a number. A '-' ends it unless it is the
                                // number's first character or follows e or E, so "1e-5" stays
                                // whole. A second '.' ends it too.
                                switch (currentChar) {
                                    case ' ':
                                        numberEnded = 1;
                                        break;
                                    case 'E':
                                    case 'e':
                                        afterExponent = true;
                                        break;
                                    case ',':
                                        numberEnded = 1;
                                        break;
                                    case '-':
                                        if (numberEnd != numberStart && !afterExponent) {
                                            numberEnded = 1;
                                            separatorStartsNext = true;
                                            break;

                                        }
                                        afterExponent = false;
                                        break;
                                    case '.':
                                        if (!seenDot) {
                                            seenDot = true;
                                        } else {
                                            separatorStartsNext = true;
                                            numberEnded = 1;
                                        }
                                        afterExponent = false;
                                        break;
                                    default:
                                        afterExponent = false;
                                        break;
                                }

                                if (numberEnded != 0) {
                                    break;
                                }

                                numberEnd++;
                            }

                            // An empty span, such as the one between the comma and the space in
                            // "1, 2", adds no value.
                            if (numberStart < numberEnd) {
                                floatArray[valueCount++] = Float.parseFloat(pathSegment.substring(numberStart, numberEnd));
                            }

                            // Example: "M10-20.5.5" reads "10" (ended by '-'), then "-20.5" (ended
                            // by the second '.'), then ".5", giving {10, -20.5, 0.5}.
                            if (separatorStartsNext) {
                                numberStart = numberEnd;
                            } else {
                                ++numberEnd;
                                numberStart = numberEnd;
                            }
                        }

                        pathValues = resizeFloatArray(floatArray, valueCount);
                    } catch (NumberFormatException e) {
                        // One bad number rejects the whole input rather than returning a partial
                        // list.
                        Logger2.error("error in parsing \"" + pathSegment + "\"" , e);

                        return null;
                    }
                } else {
                    // Any text after z or Z in its segment is not parsed.
                    pathValues = new float[0];
                }

                char command = pathSegment.charAt(0);
                commandList.add(new PathCommand(command, pathValues));
            }

            startPosition = endPosition;
            // the next search starts after this segment's command letter
            ++endPosition;
         }

        // The main loop ends once endPosition reaches the end, so a command letter in the last
        // position, like the z in "M0 0z", is never cut as a segment and is added here without
        // numbers. Input "z" alone skips the loop and is added here too; empty input fails
        // startPosition < length and adds nothing.
        if (endPosition - startPosition == 1 && startPosition < pathData.length()) {
            char command = pathData.charAt(startPosition);
            float[] pathValues = new float[0];
            commandList.add(new PathCommand(command, pathValues));
         }


        PathCommand[] commands = commandList.toArray(new PathCommand[0]);
        return commands;

        }

    /**
     * Draws the commands onto path in order, taking each command's numbers in groups of
     * paramLength, so L with four numbers draws two lines. Arcs go through PathCommand.addArc;
     * every other shape uses Path's absolute or relative call to match the letter's case.
     * prevCommand decides whether S, s, T and t reflect the previous control point.
     */
    public static void applyPathCommands(PathCommand[] commands, Path path) {
        // Current point, last control point and subpath start, as x/y pairs
        float[] pathParams = new float[6];
        // Starting as 'm' means a first S or T has no earlier curve to reflect and takes the
        // current point as its first control point.
        char prevCommand = 'm';
        int paramLength = 2;

        for (PathCommand command : commands) {
            char currentCommand = command.command;
            float[] params = command.params;

            // Retrieve current path parameters
            float currentX = pathParams[0],
                    currentY = pathParams[1],
                    controlX = pathParams[2],
                    controlY = pathParams[3],
                    startX = pathParams[4],
                    startY = pathParams[5];

            // Only the group size is set here; L, M, T, their lowercase forms and unknown letters
            // use pairs.
            switch (currentCommand) {
                case 'A':
                case 'a':
                    paramLength = 7;
                    break;
                case 'C':
                case 'c':
                    paramLength = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    paramLength = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    paramLength = 4;
                    break;
                case 'Z':
                case 'z':
                    // Close draws back to the subpath start and moves there, resetting the current
                    // and control points. After "M5 5 L10 5 z" the current point is (5, 5), and a
                    // following relative command starts from there.
                    path.close();
                    currentX = startX;
                    currentY = startY;
                    controlX = currentX;
                    controlY = currentY;
                    path.moveTo(currentX, currentY);
                    // falls through to the default parameter count
                default:
                    paramLength = 2;
                    break;
            }

            int i = 0;
            while (i < params.length) {
                float newX, newY;

                switch (currentCommand) {
                    case 'A':
                        // The arc's endpoint is the last pair of its seven values; the first five
                        // are the two radii, the rotation and the two flags, passed in that order.
                        // The control point becomes the endpoint.
                        PathCommand.addArc(path, currentX, currentY,
                                params[i + 5], params[i + 6],
                                params[i + 0], params[i + 1], params[i + 2], params[i + 3] != 0, params[i + 4] != 0);
                        newX = params[i + 5];
                        newY = params[i + 6];
                        controlX = newX;
                        controlY = newY;
                        break;
                    case 'a':
                        PathCommand.addArc(path, currentX, currentY,
                                currentX + params[i + 5], currentY + params[i + 6],
                                params[i + 0], params[i +1], params[i +2], params[i + 3] != 0, params[i + 4] != 0);
                        newX = currentX + params[i + 5];
                        newY = currentY + params[i + 6];
                        controlX = newX;
                        controlY = newY;
                        break;
                    case 'C':
                        path.cubicTo(params[i + 0], params[i + 1], params[i + 2], params[i + 3], params[i + 4], params[i + 5]);
                        newX = params[i + 4];
                        newY = params[i + 5];
                        // The second control point is kept so that a following S or s can reflect
                        // it.
                        controlX = params[i + 2];
                        controlY = params[i + 3];
                        break;
                    case 'c':
                        path.rCubicTo(params[i +0], params[i + 1], params[i +2], params[i + 3], params[i +4], params[i + 5]);
                        // Relative values are offsets from the point where this curve starts, so
                        // both the control point and the end are rebased on currentX and currentY.
                        controlX = currentX + params[i +2];
                        controlY = currentY + params[i + 3];
                        newX = currentX + params[i +4];
                        newY = currentY + params[i + 5];
                        break;
                    case 'H':
                        path.lineTo(params[i], currentY);
                        newY = currentY;
                        newX = params[i];
                        break;
                    case 'h':
                        path.rLineTo(params[i], 0.0F);
                        newX = currentX + params[i];
                        newY = currentY;
                        break;
                    case 'L':
                        path.lineTo(params[i], params[i + 1]);
                        newX = params[i];
                        newY = params[i + 1];
                        break;
                    case 'l':
                        path.rLineTo(params[i], params[i + 1]);
                        newX = currentX + params[i];
                        newY = currentY + params[i + 1];
                        break;
                    case 'M':
                        newX = params[i];
                        newY = params[i + 1];
                        // Extra pairs after the first are drawn as lines, and only the first pair
                        // sets the subpath start that z returns to.
                        if (i > 0)
                            path.lineTo(newX, newY);
                        else {
                            path.moveTo(newX, newY);
                            startX = newX;
                            startY = newY;
                        }
                        break;
                    case 'm':
                        newX = currentX + params[i];
                        newY = currentY + params[i + 1];
                        if (i > 0)
                            path.rLineTo(params[i], params[i + 1]);
                        else {
                            path.rMoveTo(params[i], params[i + 1]);
                            startX = newX;
                            startY = newY;
                        }
                        break;
                    case 'Q':
                        path.quadTo(params[i], params[i + 1], params[i + 2], params[i + 3]);
                        controlX = params[i];
                        controlY = params[i + 1];
                        newX = params[i + 2];
                        newY = params[i + 3];
                        break;
                    case 'q':
                        path.rQuadTo(params[i], params[i + 1], params[i + 2], params[i + 3]);
                        controlX = currentX + params[i];
                        controlY = currentY + params[i + 1];
                        newX = currentX + params[i + 2];
                        newY = currentY + params[i + 3];
                        break;
                    case 'S':
                        float c1x, c1y;

                        /**
                         * counting the first control point
                         * if previous command was curve or smooth curve
                         * control point is reflection of last control
                         */
                        if (prevCommand == 'c' || prevCommand == 's' || prevCommand == 'C' || prevCommand == 'S') {
                            // Example: after "C0 0 10 0 10 10" the current point is (10, 10) and
                            // the control point is (10, 0), so c1 is (10, 20).
                            c1x = 2F * currentX - controlX;
                            c1y = 2F * currentY - controlY;
                        } else {
                            c1x = currentX;
                            c1y = currentY;
                        }

                        path.cubicTo(c1x, c1y, params[i], params[i + 1], params[i + 2], params[i + 3]);
                        newX = params[i + 2];
                        newY = params[i + 3];
                        controlX = params[i];
                        controlY = params[i + 1];
                        break;
                    case 's':
                        float c1rx, c1ry;

                        if (prevCommand == 'c' || prevCommand == 's' || prevCommand == 'C' || prevCommand == 'S') {
                            // This is the relative form of the same reflection: current minus
                            // control is the reflected point's offset from the current point.
                            c1rx = currentX - controlX;
                            c1ry = currentY - controlY;
                        } else {
                            c1rx = 0;
                            c1ry = 0;
                        }

                        path.rCubicTo(c1rx, c1ry, params[i + 0], params[i + 1], params[i + 2], params[i + 3]);
                        controlX = currentX + params[i + 0];
                        controlY = currentY + params[i + 1];
                        newX = currentX + params[i + 2];
                        newY = currentY + params[i + 3];
                        break;
                    case 't':
                        float c1xr, c1yr;

                        if (prevCommand == 'q' || prevCommand == 't' || prevCommand == 'Q' || prevCommand == 'T') {
                            c1xr = currentX - controlX;
                            c1yr = currentY - controlY;
                        } else {
                            c1xr = 0;
                            c1yr = 0;
                        }
                        path.rQuadTo(c1xr, c1yr, params[i + 0], params[i + 1]);
                        // The reflected point becomes the new control point, so a run of T or t
                        // commands keeps reflecting.
                        controlX = currentX + c1xr;
                        controlY = currentY + c1yr;
                        newX = currentX + params[i + 0];
                        newY = currentY + params[i + 1];
                        break;
                    case 'T':
                        float c1xr2, c1yr2;

                        if (prevCommand == 'q' || prevCommand == 't' || prevCommand == 'Q' || prevCommand == 'T') {
                            c1xr2 = currentX - controlX;
                            c1yr2 = currentY - controlY;
                        } else {
                            c1xr2 = 0;
                            c1yr2 = 0;
                        }
                        path.quadTo(currentX + c1xr2, currentY + c1yr2, params[i + 0], params[i + 1]);
                        controlX = currentX + c1xr2;
                        controlY = currentY + c1yr2;
                        newX = params[i + 0];
                        newY = params[i + 1];
                        break;
                    case 'V':
                        path.lineTo(currentX, params[i]);
                        newX = currentX;
                        newY = params[i];
                        break;
                    case 'v':
                        path.rLineTo(0.0F, params[i]);
                        newX = currentX;
                        newY = currentY + params[i];
                        break;
                    // Unknown letters draw nothing and keep the current point.
                    default:
                        newX = currentX;
                        newY = currentY;
                        break;
                }

                // State moves on after each group, so the next group of the same command starts
                // from this group's end.
                i += paramLength;
                currentX = newX;
                currentY = newY;
                prevCommand = currentCommand;
            }
            // Saved once per command, so the next command reads the final state of this one.
            pathParams[0] = currentX;
            pathParams[1] = currentY;
            pathParams[2] = controlX;
            pathParams[3] = controlY;
            pathParams[4] = startX;
            pathParams[5] = startY;
            // Set even when params is empty, so a z between curves stops a following S or T from
            // reflecting.
            prevCommand = command.command;
        }
    }

}
