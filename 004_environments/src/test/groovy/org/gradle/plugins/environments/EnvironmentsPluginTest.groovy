/*
 * Evaluates copies of the sample build that applies the environments plugin and checks what it
 * does: refresh tasks, the command-line environment, renamed and refresh-all tasks, processing
 * before a dependent task's actions, auto-resolving phases, the environment copied on apply, and
 * when a file is overwritten. Evaluation alone already writes files into the project, so each test
 * starts from a fresh copy.
 */
package org.gradle.plugins.environments

import org.apache.tools.ant.taskdefs.Copy
import org.apache.tools.ant.types.FileSet
import org.gradle.Runner
import org.gradle.api.Project
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class EnvironmentsPluginTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder()

    private Project evaluateSample(Map<String, String> properties = [:]) {
        File folder = temporaryFolder.newFolder()
        new Copy(project: new org.apache.tools.ant.Project(), todir: folder).tap { addFileset(new FileSet(dir: new File('sample'))) }.execute()
        // The map acts as -P command-line properties on the project.
        Runner.evaluate(folder, properties)
    }

    /**
     * Trimming drops trailing newlines, so files compare by content alone.
     */
    private static String read(Project project, String path) { project.file(path).text.trim() }

    private static void run(Project project, String taskName) { project.tasks.findByName(taskName).execute() }

    @Test
    void refreshTaskCopiesTheDefaultEnvironmentLeavingOutTheExcludes() {
        Project project = evaluateSample()
        run project, 'refreshdevEnvironment'

        assert read(project, 'out/app.properties') == 'env=development'
        assert !project.file('out/notes.bak').exists()
    }

    @Test
    void environmentGivenOnTheCommandLineWinsOverTheDefault() {
        // The Env property chooses the environment, overriding the dev default.
        Project project = evaluateSample(Env: 'production')
        run project, 'refreshdevEnvironment'

        assert read(project, 'out/app.properties') == 'env=production'
    }

    @Test
    void taskNameRenamesTheRefreshTaskAndRefreshAllProcessesEveryEnvironment() {
        Project project = evaluateSample()
        // A taskName setting replaces the default refresh<name>Environment task name.
        assert project.tasks.findByName('refreshEarly') && !project.tasks.findByName('refreshearlyEnvironment')

        // Evaluation has already written these folders; deleting them means only
        // refreshAllEnvironments can make the files checked below.
        ['out', 'early', 'late'].each { project.file(it).deleteDir() }
        run project, 'refreshAllEnvironments'

        assert ['out', 'early', 'late'].every { project.file("$it/app.properties").exists() }
    }

    @Test
    void dependentTaskProcessesTheEnvironmentBeforeItsOwnActions() {
        Project project = evaluateSample()
        // The sample's build action reads the file that processing copies.
        run project, 'build'

        assert read(project, 'out/app.properties') == 'env=development'
    }

    @Test
    void bothPhasesResolveDuringEvaluationAndAnUnknownPhaseFails() {
        Project project = evaluateSample()
        // No task has run yet, so these files come from the phase hooks fired during evaluation.
        assert read(project, 'early/app.properties') == 'env=development'
        assert read(project, 'late/app.properties') == 'env=production'

        File folder = temporaryFolder.newFolder()
        new File(folder, 'build.gradle').text = '''apply plugin: org.gradle.plugins.environments.EnvironmentsPlugin
            environments { odd { autoResolvingPhases = ['DURING_BUILD'] } }'''
        try {
            Runner.evaluate(folder)
            assert false
        } catch (IllegalStateException e) {
            // The unknown phase fails evaluation itself, before any task exists to run.
            assert e.message == 'Unsupported AutoResolvingPhase value.'
        }
    }

    @Test
    void loadTimeEnvironmentIsCopiedOnApplyAndItsGradlePropertiesLoaded() {
        Project project = evaluateSample()

        assert read(project, 'app.properties') == 'env=development'
        // The greeting comes from the load-time environment's gradle.properties, loaded into the
        // project's extra properties.
        assert project.ext.greeting == 'hello'
        assert project.tasks.findByName('refreshloadTimeEnvironment')
    }

    @Test
    void onlyOverwritingProcessingReplacesAFileAndAlwaysOverwriteWins() {
        Project project = evaluateSample()
        run project, 'refreshdevEnvironment'
        project.file('out/app.properties').text = 'changed'

        // Processing done by build does not overwrite here, so the edited file survives.
        run project, 'build'
        assert read(project, 'out/app.properties') == 'changed'

        EnvConfiguration dev = project.extensions.getByName('environments').find { it.name == 'dev' }
        // With alwaysOverwrite off, even the refresh task leaves an existing file alone.
        dev.alwaysOverwrite = false
        run project, 'refreshdevEnvironment'
        assert read(project, 'out/app.properties') == 'changed'

        // Turning alwaysOverwrite on makes the same build processing replace the file.
        dev.alwaysOverwrite = true
        run project, 'build'
        assert read(project, 'out/app.properties') == 'env=development'
    }
}
