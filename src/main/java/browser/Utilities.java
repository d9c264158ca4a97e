package browser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The type Utilities contains the static methods used to read and write a file.
 */
public class Utilities {

  /**
   * Reads input file into a string
   * @param fileName refers to the file
   * @param charSet refers to the CharSet to be used
   * @return strBuff
   */
  public static String read(String fileName, String charSet) throws IOException {

    // Decodes the file with the given charset name. An unknown name throws
    // UnsupportedEncodingException. The file is closed however reading ends.
    try (FileInputStream in = new FileInputStream(fileName);
        BufferedReader buffRead = new BufferedReader(new InputStreamReader(in,charSet))) {

      // necessary to read line by line
      // .append as it is more efficient than += ,
      String str;
      StringBuffer strBuff = new StringBuffer();

      while ((str = buffRead.readLine()) != null) {
        // Every line, including the last one, ends in "\r\n", whatever line endings the file had. An
        // empty file gives "".
        strBuff.append(str + "\r\n");
      }

      return strBuff.toString();
    }
  }


  /**
   * Writes file.
   * @param fileName refers to the file
   * @param charSet  refers to the CharSet to be used
   * @param info  refers to the text to write
   */
  public static void write(String fileName, String charSet, String info) throws IOException{
    // Overwrites the file. println adds the platform line separator after the text. The file is
    // closed in any case, and a failed write or flush, which PrintWriter only records, is thrown.
    try (FileOutputStream out = new FileOutputStream(fileName);
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out,charSet)))) {
      printWriter.println(info);
      if (printWriter.checkError()) throw new IOException("Could not write " + fileName);
    }
  }

  /**
   * Appends the text as a new line at the end of the file.
   * @param fileName refers to the file
   * @param charSet refers to the CharSet to be used
   * @param info refers to the text to append
   * @throws IOException
   */
  public static void writeAppend(String fileName, String charSet, String info) throws IOException{
    // The true flag opens the file for appending. A missing file is created. Closed and checked as
    // in write.
    try (FileOutputStream out = new FileOutputStream(fileName, true);
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out,charSet)))) {
      printWriter.println(info);
      if (printWriter.checkError()) throw new IOException("Could not append to " + fileName);
    }

  }

  /**
   * Method used to get the DateTime in a particular format .
   * @return dateFormat.format(date)
   */
  public static String getDateTime() {
    // The format has no spaces or colons, so the result can be used in a file name. Sorting these
    // strings as text also sorts them by time.
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    Date date = new Date();
    return dateFormat.format(date);
  }

}
